/*
 * Serializable service-request payload whose fields all default to null, so any subset can be set.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class RequestServiceWrapper(
    val companyId: String? = null, val name: String? = null, val email: String? = null,
    val imagePath: String? = null, val requestType: String? = null,
)
