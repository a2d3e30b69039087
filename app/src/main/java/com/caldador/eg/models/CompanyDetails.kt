/*
 * Serializable container grouping company search results, one ad and keywords, each null when
 * absent from input.
 */
package com.caldador.eg.models

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class CompanyDetails(
    val companies: ArrayList<CompanySearchResult>? = null,
    val ads: CompanyDetailsAd? = null,
    val keywords: ArrayList<CompanyDetailsKeyword>? = null
)
