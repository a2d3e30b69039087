/*
 * Holds the argument key that newInstance writes and onCreate reads.
 */
package com.caldador.eg.android.emailUs

internal const val ARG_COMPANY_ID = "companyId"
