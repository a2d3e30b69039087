/*
 * Shows a modal, untitled loading dialog built from the progress_dialog layout.
 */
package com.caldador.eg.android.Utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.caldador.eg.android.R

class ProgressDialog(context: Context?) : Dialog(
    context!!,
    R.style.Theme_AppCompat_Dialog
) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps cannot close it, so callers must dismiss it themselves.
        setCancelable(false)
        if (window != null) {
            // A transparent window lets only the layout's own shape show.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(R.layout.progress_dialog)

    }
}
