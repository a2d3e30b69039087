/*
 * Serializable coordinates kept as strings plus an optional range; every field defaults to null.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class LatLng(
    val latitude: String? = null,
    val longitude: String? = null,
    val range: Double? = null,
)
