/*
 * Mutable search filters with nullable fields, which callers set in place and clear all together
 * through resetData.
 */
package com.caldador.eg.models

data class SearchCriteria(
    var query: String? = null,
    var selectedLocationName: String? = null,
    var categoryId: String? = null,
    var cityId: String? = null,
    var areaId: String? = null,
    var districtId: String? = null,
    var brandId: String? = null,
    var isEmergency: Boolean? = null,
    var isFromCategories: Boolean? = null
) {
    fun resetData() {
        query = null
        selectedLocationName = null
        categoryId = null
        cityId = null
        districtId = null
        areaId = null
        brandId = null
        isEmergency = null
        // Unlike every other field, this one resets to false rather than null.
        isFromCategories = false
    }
}
