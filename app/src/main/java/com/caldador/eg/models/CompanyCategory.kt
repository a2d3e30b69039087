/*
 * Serializable category record whose nullable fields default to null when absent from input.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyCategory(
    val id: String? = null,
    val name: String? = null,
    val categoryNameEn: String? = null,
    val categoryNameAr: String? = null
)
