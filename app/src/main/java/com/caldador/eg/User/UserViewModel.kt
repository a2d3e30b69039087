/*
 * Runs a token login through UserRepository in mainScope and reports the result or the failure to
 * an optional DataObserver.
 */
package com.caldador.eg.User

import com.norbelix.userandroid.shared.NetworkingManager.NotAuthorizedException
import com.caldador.eg.BaseViewModel
import com.caldador.eg.DataObserver
import com.caldador.eg.DataTypes
import kotlinx.coroutines.launch

class UserViewModel: BaseViewModel() {
    var dataObserver: DataObserver? = null
    lateinit var repository: UserRepository

    fun login(token: String) {
        // Unlike the search calls, this always shows the loader.
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.login(token)
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.USER_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                // The loader is hidden after either outcome. A failure with a null message reports
                // no error text.
                when (it) {
                    is NotAuthorizedException ->
                        dataObserver?.notAuthorizedUserDetected()
                    else ->
                        it.message?.let { it1 -> dataObserver?.showErrorMessage(it1) }
                }
                dataObserver?.hideLoader()
            }
        }
    }


}
