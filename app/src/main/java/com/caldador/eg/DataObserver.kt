/*
 * Callbacks through which results tagged by DataTypes, messages, loader state and authorization
 * failures reach a consumer.
 */
package com.caldador.eg

interface DataObserver {
    fun onDataRetrieved(data: Any, dataType: DataTypes)
    fun showErrorMessage(errorMessage: String)
    fun showSuccessMessage(message: String)
    fun showLoader()
    fun hideLoader()
    fun notAuthorizedUserDetected()
}
