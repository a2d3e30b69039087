/*
 * Carries a brand's identity, logo, synonyms and meta tags as a serializable value.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent from the input.
 */
@Serializable
data class Brand(
    val id: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val companiesCount: String? = null,
    val synonyms : ArrayList<String>? = null,
    val metaTags: BrandMetaTag? = null
)
