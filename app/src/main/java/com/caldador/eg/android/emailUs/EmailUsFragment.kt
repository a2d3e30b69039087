/*
 * Collects a name, an email address and a message for a company chosen by the caller, and checks
 * them on submit. newInstance stores the company id in the fragment arguments under
 * ARG_COMPANY_ID, and onCreate reads it back into companyId. onCreateView binds the views and
 * marks the three inputs as required. onActivityCreated then attaches the back and submit
 * handlers, so it relies on those views already being bound. Validation errors appear as a
 * snackbar on the root layout.
 */
package com.caldador.eg.android.emailUs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.ShowSnackBar
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.Utils.markRequired
import com.caldador.eg.android.base.BaseFragment

class EmailUsFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(companyId: String) =
                EmailUsFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_COMPANY_ID, companyId)
                    }
                }
    }

    private lateinit var rootLinearLayout: LinearLayout
    private lateinit var backImageView: ImageView
    private lateinit var yourNameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var messageEditText: EditText
    private lateinit var submitButton: Button

    /**
     * Stays null when no arguments were supplied or they lack the key.
     */
    private var companyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            companyId = it.getString(ARG_COMPANY_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_email_us, container, false)

        rootLinearLayout = view.findViewById(R.id.root_layout)
        backImageView = view.findViewById(R.id.back_icon_image_view)
        yourNameEditText = view.findViewById(R.id.user_name_edit_text)
        yourNameEditText.markRequired()

        emailEditText = view.findViewById(R.id.email_edit_text)
        emailEditText.markRequired()

        messageEditText = view.findViewById(R.id.message_edit_text)
        messageEditText.markRequired()

        submitButton = view.findViewById(R.id.submit_button)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backImageView.setOnClickListener { activity?.onBackPressed() }

        // Checks the fields in order and shows the first validation error found
        submitButton.setOnClickListener {
            // An empty email is tested before its format, so a blank field shows enter_your_email
            // rather than enter_valid_email. Only one branch runs. A non-empty email that
            // Utils.isValidEmail rejects stops at the third branch even if the message is also
            // empty.
            when {
                yourNameEditText.text.isNullOrEmpty() -> ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_your_name))
                emailEditText.text.isNullOrEmpty() -> ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_your_email))
                !Utils.isValidEmail(emailEditText.text) -> ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_valid_email))
                messageEditText.text.isNullOrEmpty() -> ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_message))
            }
        }
    }
}
