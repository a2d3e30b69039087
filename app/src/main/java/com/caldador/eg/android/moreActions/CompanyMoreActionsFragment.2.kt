package com.caldador.eg.android.moreActions

/**
 * Bundle key under which newInstance stores the company id argument.
 */
private const val ARG_COMPANY_ID = "companyId"
