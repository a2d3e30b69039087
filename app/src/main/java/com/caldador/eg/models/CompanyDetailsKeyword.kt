/*
 * Serializable keyword with an id and a name, each null when missing from JSON.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyDetailsKeyword(
    val id: String? = null,
    val name: String? = null,

    )
