package com.caldador.eg.models

import kotlinx.serialization.Serializable

/**
 * Opening hours of one day as "HH:mm"; "00:00" to "00:00" means closed.
 */
@Serializable
data class WorkingTimeInterval(
    val from: String? = null,
    val to: String? = null
)
