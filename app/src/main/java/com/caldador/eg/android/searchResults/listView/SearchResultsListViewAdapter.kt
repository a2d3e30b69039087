package com.caldador.eg.android.searchResults.listView

/**
 * View type ids for list rows. Each must stay distinct from the others.
 */
const val ADVERTISER_TYPE = 2
const val SPONSOR_TYPE = 1
const val NORMAL_TYPE = 4
const val AD_TYPE = 3
const val EMERGENCY_TYPE = 5
