/*
 * Carries three optional lists of company search results decoded from JSON, each null when its key
 * is absent.
 */
package com.caldador.eg.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanyDetailsAd(
   @SerialName("displayAd") val displayAds: ArrayList<CompanySearchResult>? = null,
    @SerialName("sponsor") val sponsors: ArrayList<CompanySearchResult>? = null,
    val pp: ArrayList<CompanySearchResult>? = null,

)
