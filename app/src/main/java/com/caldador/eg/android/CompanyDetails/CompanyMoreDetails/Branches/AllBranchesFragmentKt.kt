/*
 * Holds an argument key for the branches list screen.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Branches

private const val ARG_BRANCHES="BRANCHES"
