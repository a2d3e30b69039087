/*
 * Carries nullable company and contact-person fields, serializable through kotlinx.serialization
 * for data exchange.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class ClaimBusinessWrapper(
    val companyId: String?,
    val name: String?,
    val email: String?,
    val phone: String?,
    val position: String?,
)
