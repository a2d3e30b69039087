/*
 * Serializable brand metadata whose fields all default to null, so input lacking any key still
 * decodes.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class BrandMetaTag(
    val title: String? = null,
    val keywords: String? = null,
    val description: String? = null
)
