package com.caldador.eg.android.emailUs

/**
 * Bundle key written by newInstance and read back in onCreate.
 */
private const val ARG_COMPANY_ID = "companyId"
