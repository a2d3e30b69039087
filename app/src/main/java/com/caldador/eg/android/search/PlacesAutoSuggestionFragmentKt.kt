/*
 * Bundle keys written by PlacesAutoSuggestionFragment.newInstance and read back in its
 * onActivityCreated.
 */
@file:JvmName("PlacesAutoSuggestionFragmentKt")

package com.caldador.eg.android.search

const val ARG_SEARCH_TEXT = "search_text"

const val ARG_CATEGORY_ID = "category_id"

const val ARG_COMPANY_ID = "company_id"

const val ARG_BRAND_ID = "brand_id"
