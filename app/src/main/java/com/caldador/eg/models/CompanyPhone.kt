/*
 * Serializable phone record; all four string fields default to null when missing.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyPhone(
    val areaCode: String? = null,
    val number: String? = null,
    val type: String? = null,
    val displayPhone: String? = null
)
