/*
 * Tags that accompany the untyped payload in DataObserver.onDataRetrieved, telling the receiver
 * which kind of result arrived.
 */
package com.caldador.eg

enum class DataTypes {
    TOP_CATEGORIES_ARRAY,
    CATEGORIES_ARRAY,
    COMPANIES_ARRAY,
    BRANDS_ARRAY,
    WHAT_AUTO_SUGGEST_ARRAY,
    WHERE_AUTO_SUGGEST_ARRAY,
    COMPANY_SEARCH_RESULT_ARRAY,
    COMPANY_DETAILS_OBJECT,
    SUCCESS_RESPONSE_OBJECT,
    STATIC_PAGE_OBJECT,
    EMERGENCY_NUMBERS_ARRAY,
    USER_OBJECT
}
