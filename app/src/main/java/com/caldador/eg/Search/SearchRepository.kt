/*
 * Declares two suspending auto-suggest lookups, plus a synchronous read of previously stored
 * search terms.
 */
package com.caldador.eg.Search

import com.caldador.eg.models.PlaceAutoSuggest
import com.caldador.eg.models.WhereAutoSuggest

interface SearchRepository {

    suspend fun getWhereAutoSuggestions(text:String?):ArrayList<WhereAutoSuggest>
    suspend fun getAutoSuggestionPlaces(text:String?):ArrayList<PlaceAutoSuggest>
    fun getPreviousSearchResults():ArrayList<String>
}
