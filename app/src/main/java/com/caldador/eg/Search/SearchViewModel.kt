/*
 * Fetches search suggestions through a SearchRepository and reports the outcomes to an optional
 * DataObserver. Each suggestion call runs its repository request in mainScope, sends the result
 * tagged with a DataTypes value, and hides the loader on both success and failure. The repository
 * is lateinit, so it must be assigned before any call.
 */
package com.caldador.eg.Search

import com.norbelix.userandroid.shared.NetworkingManager.NotAuthorizedException
import com.caldador.eg.BaseViewModel
import com.caldador.eg.DataObserver
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import kotlinx.coroutines.launch

class SearchViewModel: BaseViewModel() {
    var dataObserver: DataObserver? = null
    lateinit var repository: SearchRepository

    fun getPreviousSearchResults():ArrayList<String>{
        return repository.getPreviousSearchResults()
    }

    /**
     * isShowLoader only decides whether the loader is shown; hideLoader runs at the end of the
     * request either way.
     */
    fun getWhereAutoSuggestions(text: String?, isShowLoader:Boolean = false) {
        if(isShowLoader){
            dataObserver?.showLoader()
        }

        mainScope.launch {
            runCatching {
                repository.getWhereAutoSuggestions(text)
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.WHAT_AUTO_SUGGEST_ARRAY)
                dataObserver?.hideLoader()

            }.onFailure {
                // NotAuthorizedException goes to notAuthorizedUserDetected. Other failures show
                // their message, and a failure whose message is null shows nothing.
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }

                    else -> {
                        it.message?.let { it1 -> dataObserver?.showErrorMessage(it1) }
                    }
                }
                dataObserver?.hideLoader()
            }
        }

    }

    fun getAutoSuggestionPlaces(text: String?, isShowLoader:Boolean = false) {
        if(isShowLoader){
            dataObserver?.showLoader()
        }
        mainScope.launch {
            runCatching {
                repository.getAutoSuggestionPlaces(text)
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.WHERE_AUTO_SUGGEST_ARRAY)
                dataObserver?.hideLoader()

            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                       dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let { it1 -> dataObserver?.showErrorMessage(it1) }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Writes through a new LocalStorageManager on each call rather than through the repository.
     */
    fun savePreviousSearch(text: String) {
        val localStorageManager = LocalStorageManager()
       localStorageManager.saveNewSearchResult(text)
    }


}
