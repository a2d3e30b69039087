/*
 * Holds one company's search-result data for kotlinx serialization. Every field is nullable and
 * defaults to null, so a payload missing any key still decodes. Branches reuse this same type, so
 * a result can nest further results.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer relies on the null defaults above; a field added without a default
 * would make its key required when decoding.
 */
@Serializable
data class CompanySearchResult(
    val companyId: String? = null,
    val companyName: String? = null,
    val categories: List<CompanyCategory>? = null,
    val keywords: List<CompanyKeyword>? = null,
    val brands: List<Brand>? = null,
    val address: CompanyAddress? = null,
    val description: String? = null,
    val phones: List<CompanyPhone>? = null,
    val latLng: LatLng? = null,
    val urls: CompanyUrls? = null,
    val email: String? = null,
    val workingHours: CompanyWorkingHours? = null,
    val showWorkingHours: Boolean? = null,
    val paymentOptions: ArrayList<String>? = null,
    val shortDesc: String? = null,
    val rating: String? = null,
    val media: CompanyMedia? = null,
    val parentId: String? = null,
    val numberOfReviews: String? = null,
    val reviews: List<CompanyReview>? = null,
    val adInfo: CompanyAdInfo? = null,
    val isAdvertiser: Boolean? = null,
    val isSponsor: Boolean? = null,
    val disableRideSharingServices: Boolean? = null,
    val branches: ArrayList<CompanySearchResult>? = null,
    val products: ArrayList<CompanyProduct>? = null,
    val facilities: ArrayList<CompanyFacility>? = null,
    val menu: ArrayList<CompanyMenu>? = null,
    val quotaService: QuotaService? = null

) {

    companion object {

        /**
         * Copies only the company id and its latitude and longitude, passing null as the third
         * LatLng argument. Every other field keeps its null default, so callers reading the name,
         * phones or reviews from this result get null.
         */
        fun getInstanceFromCompany(company: Company): CompanySearchResult {

            return CompanySearchResult(
                companyId = company.companyId,
                latLng = LatLng(company.latitude, company.longitude, null)
            )
        }

    }

}
