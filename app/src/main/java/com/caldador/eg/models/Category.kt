/*
 * Serializable category with an optional id and name; keys missing from the input decode as null.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String? = null,
    val name: String? = null
)
