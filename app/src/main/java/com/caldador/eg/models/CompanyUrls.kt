package com.caldador.eg.models

import kotlinx.serialization.Serializable

/**
 * A company's links; an absent link decodes as null and its row is hidden.
 */
@Serializable
data class CompanyUrls(
    val website: String? = null,
    val dotTel: String? = null,
    val facebook: String? = null,
    val youtube: String? = null,
    val instagram: String? = null,
    val linkedIn: String? = null,
    val landingPageMobile: String? = null,
    val landingPageWeb: String? = null
)
