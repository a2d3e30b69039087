/*
 * Holds one day's name, its working hours text and whether it is closed.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails

data class WorkingDay(val dayName: String, val workingHours: String, val isClosed: Boolean)
