/*
 * Declares a file-private constant key string named for the company argument.
 */
package com.caldador.eg.android.searchResults.listView

private val ARG_COMPANY = "company"
