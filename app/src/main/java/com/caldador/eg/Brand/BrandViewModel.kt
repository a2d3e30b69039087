/*
 * Loads brands on the main scope and reports either the list or an error to an optional observer,
 * showing the loader first and hiding it after either outcome.
 */
package com.caldador.eg.Brand

import com.norbelix.userandroid.shared.NetworkingManager.NotAuthorizedException
import com.caldador.eg.BaseViewModel
import com.caldador.eg.DataObserver
import com.caldador.eg.DataTypes

import kotlinx.coroutines.launch

class BrandViewModel: BaseViewModel() {
    /**
     * Must be assigned before getBrands, as BrandInjector does, or access throws.
     */
    lateinit var repository: BrandRepository
    var dataObserver: DataObserver? = null

    fun getBrands() {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.getBrands()
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.BRANDS_ARRAY)
                dataObserver?.hideLoader()
            }.onFailure {
                if (it is NotAuthorizedException){
                    dataObserver?.notAuthorizedUserDetected()
                }else{
                    // A failure with a null message shows no error but still hides the loader.
                    it.message?.let { message -> dataObserver?.showErrorMessage(message) }
                }
                dataObserver?.hideLoader()
            }
        }
    }
}
