/*
 * Serializable menu record; id and image default to null when absent.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyMenu(
    val id: String? = null,
    val image: String? = null
)
