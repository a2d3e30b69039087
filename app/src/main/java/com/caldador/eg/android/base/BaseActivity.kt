/*
 * Applies an Arabic locale and right-to-left layout direction to the activity's resources when the
 * stored language is "ar", then creates the progress dialog behind the loader callbacks. As a
 * DataObserver, it shows loader state and error or success messages as long toasts, logging each
 * message at debug level, while data and authorization callbacks are left empty for subclasses to
 * override.
 */
package com.caldador.eg.android.base

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.caldador.eg.DataObserver
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.Utils.ProgressDialog
import com.caldador.eg.android.Utils.ShowSnackBar
import java.util.Locale

open class BaseActivity : AppCompatActivity(), DataObserver {
    lateinit var progressDialog: ProgressDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val language = LocalStorageManager().language
        // Only the exact value "ar" changes anything; any other stored language leaves the current
        // resources configuration untouched. This runs before a subclass's own code that follows
        // its call to super.onCreate.
        if (language == "ar") {
            val locale = Locale("ar")
            Locale.setDefault(locale)
            resources.apply {
                val config = configuration.apply {
                    setLocale(locale)
                    // Layout direction is only set on API 17 and later, where right-to-left layout
                    // exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        setLayoutDirection(locale)
                }
                updateConfiguration(config, displayMetrics)
            }
        }

        // progressDialog is lateinit, so showLoader and hideLoader must not run before onCreate
        // has reached this line.
        progressDialog = ProgressDialog(this)
    }
    /**
     * This overload shows a snackbar anchored to the given view, while the DataObserver override
     * below uses a toast.
     */
    fun showErrorMessage(view: View, errorMessage: String){
        ShowSnackBar.showError(view, errorMessage)
        Log.d("HHHHHHHH", errorMessage)
    }

    override fun showLoader() {
        // The isShowing check keeps repeated showLoader calls from calling show on a dialog
        // already visible.
        if (!progressDialog.isShowing)
            progressDialog.show()
    }

    override fun hideLoader() {
        progressDialog.dismiss()
    }

    override fun showErrorMessage(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        Log.d("HHHHHHHH", errorMessage)
    }

    override fun showSuccessMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        Log.d("HHHHHHHH", message)
    }

    /**
     * Empty default; subclasses override this to handle results by their DataTypes value.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
    }

    override fun notAuthorizedUserDetected() {
    }
}
