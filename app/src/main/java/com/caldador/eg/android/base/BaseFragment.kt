/*
 * Gives fragments the same DataObserver behaviour as the base activity, but shows error and
 * success messages as snackbars on the fragment's root view. Subclasses must call
 * super.onCreateView, since that is where the progress dialog is created.
 */
package com.caldador.eg.android.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldador.eg.DataObserver
import com.caldador.eg.DataTypes
import com.caldador.eg.android.Utils.ProgressDialog
import com.caldador.eg.android.Utils.ShowSnackBar

abstract class BaseFragment : Fragment(), DataObserver {
    lateinit var progressDialog: ProgressDialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireContext throws if the fragment is not attached; the dialog must exist before
        // showLoader or hideLoader is called.
        progressDialog = ProgressDialog(requireContext())
        return view
    }

    override fun showLoader() {
        if (!progressDialog.isShowing)
            progressDialog.show()
    }

    override fun hideLoader() {
        progressDialog.dismiss()
    }

    override fun showErrorMessage(errorMessage: String) {
        // view is the root returned from onCreateView, so messages are anchored to this fragment's
        // layout.
        ShowSnackBar.showError(view, errorMessage)
        Log.d("HHHHHHHH", errorMessage)
    }

    override fun showSuccessMessage(message: String) {
        ShowSnackBar.showSuccess(view, message)
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
    }

    override fun notAuthorizedUserDetected() {
    }
}
