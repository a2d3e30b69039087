/*
 * Shows a non-cancelable dialog with a title and a vertical list of phone numbers. Views are bound
 * in onCreate, and the close button dismisses the dialog. Taps on a number pass through
 * PhonesAdapter to the supplied CallDialogInterface.
 */
package com.caldador.eg.android.CallDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R

class CallDialog(var myContext: Context, var dialogTitle: String, var phones: ArrayList<String>, var callDialogInterface: CallDialogInterface) : Dialog(myContext) {

    /**
     * These lateinit views are assigned only in onCreate, so reading them before the dialog is
     * shown throws.
     */
    lateinit var companyTitleTextView: TextView

    lateinit var phonesRecyclerView: RecyclerView

    lateinit var closeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.call_dialog)

        // Width is stretched to the screen, while height follows the list.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Back presses and outside taps no longer close the dialog, so the close button is the
        // dismissal path set up here.
        setCancelable(false)

        companyTitleTextView = findViewById(R.id.company_title)
        phonesRecyclerView = findViewById(R.id.phones_recycler_view)
        closeButton = findViewById(R.id.close_button)

        companyTitleTextView.text = dialogTitle
        closeButton.setOnClickListener {
            dismiss()
        }

        val adapter = PhonesAdapter(phones, callDialogInterface)
        val mLayoutManager = LinearLayoutManager(myContext)
        mLayoutManager.orientation = RecyclerView.VERTICAL

        phonesRecyclerView.layoutManager = mLayoutManager
        phonesRecyclerView.itemAnimator = DefaultItemAnimator()
        phonesRecyclerView.adapter = adapter
    }
}
