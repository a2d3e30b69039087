/*
 * Previous searches come synchronously from LocalStorageManager. Both auto-suggest methods issue
 * GET requests through the shared APIManager client and turn each response into a typed list.
 */
package com.caldador.eg.Search

import com.norbelix.userandroid.shared.NetworkingManager.APIManager
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.ModuleConfig
import com.caldador.eg.models.PlaceAutoSuggest
import com.caldador.eg.models.WhereAutoSuggest

import io.ktor.client.request.get

class SearchRepositoryImpl:SearchRepository {

    override fun getPreviousSearchResults(): ArrayList<String> {
        return LocalStorageManager().getSearchResults()
    }

    override suspend fun getWhereAutoSuggestions(text: String?): ArrayList<WhereAutoSuggest> {
        // Slashes are replaced so the text stays one path segment, so "a/b" becomes "a2Fb". A null
        // text is appended to the URL as the literal "null".
        var name = text?.replace("/", "2F")
        return APIManager.httpClient.get<ArrayList<WhereAutoSuggest>>(ModuleConfig.BASE_URL + "autosuggest/" + name)
    }

    override suspend fun getAutoSuggestionPlaces(text: String?): ArrayList<PlaceAutoSuggest> {
        var name = text?.replace("/", "2F")
        return APIManager.httpClient.get<ArrayList<PlaceAutoSuggest>>(ModuleConfig.BASE_URL + "autosuggest-place/" + name)
    }
}
