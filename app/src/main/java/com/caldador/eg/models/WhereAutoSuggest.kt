/*
 * Serializable suggestion entry; absent keys decode as null defaults.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class WhereAutoSuggest(
    val id: String? = null,
    val label: String? = null,
    val type: String? = null
)
