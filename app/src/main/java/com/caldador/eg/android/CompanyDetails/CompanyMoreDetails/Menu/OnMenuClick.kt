/*
 * Callback that reports which menu image was chosen, by its list index.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Menu

interface OnMenuClick {
    fun onMenuClick(index: Int)
}
