/*
 * Serializable company ad record; every field defaults to null, so input lacking any key still
 * decodes.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyAdInfo(
    val id: Int? = null,
    val desc: String? = null,
    val image: String? = null,
    val title: String? = null,
    val youtubeId: String? = null,
    val actions: ArrayList<AdAction>? = null
)
