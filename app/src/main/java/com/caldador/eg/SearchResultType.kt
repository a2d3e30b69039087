/*
 * Five kinds a search result entry can be tagged with.
 */
package com.caldador.eg

enum class SearchResultType {
    SPONSOR_TYPE, ADVERTISER_TYPE, AD_TYPE, NORMAL_TYPE, EMERGENCY_TYPE
}
