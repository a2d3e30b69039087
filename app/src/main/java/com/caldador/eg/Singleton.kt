/*
 * Keeps localization tables and the current SearchCriteria in companion state, so all Singleton
 * instances share them. localize returns the Arabic or English entry for a key, or the key itself
 * when that table has no entry.
 */
package com.caldador.eg

import com.caldador.eg.models.SearchCriteria
import java.util.HashMap

class Singleton {
    companion object {
        var englishStrings = HashMap<String, String>()
        var arabicStrings = HashMap<String, String>()
        var searchCriteria = SearchCriteria()
    }

    fun getSearchCriteria(): SearchCriteria {
        return searchCriteria
    }

    private fun getEnglishString(key: String): String {
        if (englishStrings.containsKey(key)) {
            return englishStrings[key]!!
        } else {
            return key
        }
    }

    private fun getArabicString(key: String): String {
        if (arabicStrings.containsKey(key)) {
            return arabicStrings[key]!!
        } else {
            return key
        }
    }

    fun localize(key: String): String {
        // Arabic is used when no language is saved or it equals "ar"; any other value selects
        // English.
        return if (LocalStorageManager().language == null || LocalStorageManager().language == "ar") getArabicString(key) else getEnglishString(key)
    }

    fun initializeLocalizationMaps() {

    }
}
