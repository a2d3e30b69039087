/*
 * Carries a new review's fields as nullable strings for kotlinx serialization.
 */
package com.caldador.eg.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, except userId, which is read and written under the
 * key user.
 */
@Serializable
data class CreateReviewWrapper(
    val token: String?,
    val loggedInWith: String?,
    val ratingNumber: String?,
    val title: String?,
    val comments: String?,
    val reviewedOn: String?,
    val language: String?,
    val companyId: String?,
    @SerialName("user")
    val userId: String?
)
