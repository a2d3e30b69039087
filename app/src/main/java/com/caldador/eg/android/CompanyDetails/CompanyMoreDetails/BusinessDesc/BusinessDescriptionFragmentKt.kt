/*
 * Holds the argument key BusinessDescriptionFragment uses for its description text.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.BusinessDesc

internal const val ARG_DESC = "DESCRIPTION"
