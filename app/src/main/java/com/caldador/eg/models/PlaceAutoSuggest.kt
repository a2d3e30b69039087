/*
 * Serializable place suggestion; every field defaults to null.
 */
package com.caldador.eg.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceAutoSuggest(
    @SerialName("place_id")
    val placeId: String? = null,
    val label: String? = null,
    val type: String? = null,
)
