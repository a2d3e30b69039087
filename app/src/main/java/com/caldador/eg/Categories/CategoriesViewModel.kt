/*
 * Loads categories through the repository on mainScope and reports each outcome to an optional
 * DataObserver. Each fetch shows the loader first. It then delivers data, a not-authorized signal
 * or an error message, and hides the loader on both paths. The repository must be assigned, as
 * CategoriesInjector does, before either fetch runs.
 */
package com.caldador.eg.Categories

import com.norbelix.userandroid.shared.NetworkingManager.NotAuthorizedException
import com.caldador.eg.BaseViewModel
import com.caldador.eg.DataObserver
import com.caldador.eg.DataTypes
import com.caldador.eg.models.TopCategory

import kotlinx.coroutines.launch

class CategoriesViewModel: BaseViewModel() {

    lateinit var repository: CategoriesRepository
    var dataObserver: DataObserver? = null

    /**
     * isNeededForHome only matters when more than seven items arrive.
     */
    fun getTopCategories(isNeededForHome: Boolean) {
        dataObserver?.showLoader()

        mainScope.launch {
            runCatching {
                repository.getTopCategories()
            }.onSuccess { result ->
                if (result.size <= 7) {
                    dataObserver?.onDataRetrieved(result, DataTypes.TOP_CATEGORIES_ARRAY)
                } else {
                    // The home screen only shows the first seven top categories
                    if (isNeededForHome) {
                        val tmp = arrayListOf<TopCategory>()
                        // With 10 results and isNeededForHome true, indices 0 to 6 give exactly
                        // seven items; reaching here needs a size above seven, so the range stays
                        // in bounds.
                        for (i in 0..6) {
                            tmp.add(result[i])
                        }
                        dataObserver?.onDataRetrieved(tmp, DataTypes.TOP_CATEGORIES_ARRAY)
                    } else {
                        dataObserver?.onDataRetrieved(result, DataTypes.TOP_CATEGORIES_ARRAY)
                    }
                }
                dataObserver?.hideLoader()
            }.onFailure { exception ->
                if (exception is NotAuthorizedException) {
                    dataObserver?.notAuthorizedUserDetected()
                } else {
                    // An exception with a null message shows nothing, but the loader is still
                    // hidden below.
                    exception.message?.let {
                        dataObserver?.showErrorMessage(it)
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    fun getCategories() {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.getCategories()
            }.onSuccess { result ->
                dataObserver?.onDataRetrieved(result, DataTypes.CATEGORIES_ARRAY)
                dataObserver?.hideLoader()
            }.onFailure { exception ->
                if (exception is NotAuthorizedException) {
                    dataObserver?.notAuthorizedUserDetected()
                } else {
                    exception.message?.let {
                        dataObserver?.showErrorMessage(it)
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }
}
