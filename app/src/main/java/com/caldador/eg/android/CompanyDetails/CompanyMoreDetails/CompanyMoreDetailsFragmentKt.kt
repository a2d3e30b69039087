/*
 * Holds the argument key for the company id in this package.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails

private const val ARG_COMPANY_ID = "companyId"
