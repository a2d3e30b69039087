/*
 * Holds one optional working-time interval for each day of the week, and kotlinx.serialization can
 * encode and decode it.
 */
package com.caldador.eg.models

import kotlinx.serialization.Serializable

/**
 * Every day defaults to null, so input that leaves out any day still decodes.
 */
@Serializable
data class CompanyWorkingHours(
    val saturday: WorkingTimeInterval? = null,
    val sunday: WorkingTimeInterval? = null,
    val monday: WorkingTimeInterval? = null,
    val tuesday: WorkingTimeInterval? = null,
    val wednesday: WorkingTimeInterval? = null,
    val thursday: WorkingTimeInterval? = null,
    val friday: WorkingTimeInterval? = null,
)
