/*
 * Serializable product record with one optional name, null when absent.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyProduct(
    val name: String? = null
)
