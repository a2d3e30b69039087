/*
 * Holds one company review for kotlinx.serialization, with every field nullable.
 */
package com.caldador.eg.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so absent keys decode without error; the serialized key
 * "comments" maps to review.
 */
@Serializable
data class CompanyReview(
    val id: String? = null,
    val companyId: String? = null,
    @SerialName("comments") val review: String? = null,
    val user: User? = null,
    val ratingNumber: String? = null,
    val title: String? = null,
    val language: String? = null,
    val addedDate: String? = null,
    val reviewedOn: String? = null
)
