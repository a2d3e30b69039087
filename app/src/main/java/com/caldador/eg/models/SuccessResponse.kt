/*
 * Serializable result pairing a numeric success value with a message, both possibly null.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponse(
    val success: Int?,
    val message: String?,
)
