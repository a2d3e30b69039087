/*
 * Serializable id-and-name pair; both default to null, so either may be absent.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyAddressDetails(
    val id: String? = null,
    val name: String? = null,
)
