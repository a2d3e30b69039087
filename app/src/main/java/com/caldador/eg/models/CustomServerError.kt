/*
 * Serializable error model whose message and title both default to null when missing.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomServerError(
    val message: String? = null,
    val title: String? = null
)
