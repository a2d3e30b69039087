package com.caldador.eg.models

import kotlinx.serialization.Serializable

/**
 * A company in the home and "also recommended" lists; coordinates and rating are strings.
 */
@Serializable
data class Company(
    val companyId: String? = null,
    val companyName: String? = null,
    val logo: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val rating: String? = null,
    val categories: List<CompanyCategory>? = null,
    val address: String? = null,
    val description: String? = null,
    val emailId: String? = null
)
