/*
 * Serializable ad action whose type, title and value all default to null.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class AdAction(
    val type: String? = null,
    val title: String? = null,
    val value: String? = null
)
