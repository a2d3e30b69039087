/*
 * Holds four optional service flags for kotlinx serialization; each defaults to null, so missing
 * keys still decode.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

@Serializable
data class QuotaService(
    val isRequestQuoteEnabled: Boolean? =  null,
    val isBookingEnabled: Boolean? =  null,
    val isPriceEstimateEnabled: Boolean? =  null,
    val isOnlineExaminationEnabled: Boolean? =  null,
)
