/*
 * Serializable category record; every field defaults to null, so absent keys decode without
 * failing.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class TopCategory(
    val id: String? = null,
    val name: String? = null,
    val backgroundImage: String? = null,
    val iconImage: String? = null,
    val companyCount: String? = null
)
