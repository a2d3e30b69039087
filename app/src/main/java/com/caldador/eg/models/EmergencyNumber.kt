/*
 * Serializable emergency-number record whose four fields all default to null, so missing keys
 * still decode.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class EmergencyNumber(
    val id: String? = null,
    val name: String? = null,
    val number: String? = null,
    val status: String? = null
)
