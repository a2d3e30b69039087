/*
 * Serializable record of a company report; every field is nullable.
 */
package com.caldador.eg.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The testSource property is encoded under the key "test source".
 */
@Serializable
data class ReportCompanyWrapper(
    val companyId: String?,
    val reason: String?,
    val comment: String?,
    @SerialName(value = "test source")
    val testSource: String?,
    val name: String?,
    val phoneNumber: String?,
)
