package com.caldador.eg.android.Utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Use this object to show alert messages using snackbar.
 */
object ShowSnackBar {
    /**
     * This method is used to show snackbar message.@param view:This view is used to get context @msg: message
     */
    fun showMSG(parent: View?, msg: String?) {
        val snackbar = Snackbar.make(parent!!, msg!!, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * This method is used to show an error snackbar message.@param view:This view is used to get context @msg: error message
     */
    fun showError(parent: View?, msg: String?) {
        val snackbar = Snackbar.make(parent!!, msg!!, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * This method is used to show a warning message.@param view:This view is used to get context @msg: warning message
     */
    fun showWarning(parent: View?, msg: String?) {
        val snackbar = Snackbar.make(parent!!, msg!!, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * This method is used to show a success message.@param view:This view is used to get context @msg: success message
     */
    fun showSuccess(parent: View?, msg: String?) {
        val snackbar = Snackbar.make(parent!!, msg!!, Snackbar.LENGTH_LONG)
        snackbar.show()
    }
}
