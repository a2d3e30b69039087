/*
 * Lets a signed-in user rate a company and write a comment, then sends both through the company
 * view model and leaves the screen once the server reports success. The company id and name come
 * from the arguments Bundle in onCreate. Views are bound in onCreateView, and the submit handler
 * is wired in onActivityCreated. On submit, every field goes through Utils.encrypt, and all except
 * the token are then URL-encoded before createReview is called. The reply comes back through
 * onDataRetrieved, which acts only on a SuccessResponse.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.WriteReview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.ShowSnackBar
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.models.SuccessResponse
import java.net.URLEncoder

private const val ARG_COMPANY_ID = "COMPANY_ID"
private const val ARG_COMPANY_NAME = "COMPANY_NAME"

class WriteReviewFragment : BaseFragment() {
    private lateinit var ratingBar: RatingBar
    private lateinit var commentEditText: EditText
    private lateinit var companyNameTextView: TextView
    private lateinit var submitButton: Button
    private lateinit var backImageView: ImageView
    private lateinit var rootLinearLayout: LinearLayout
    private var companyId: String? = null
    private var companyName: String? = null
    /**
     * Built with this fragment when the object is constructed, before any lifecycle call, so it
     * already exists by the time the submit button can be pressed.
     */
    private val companiesViewModel = CompanyInjector().provideCompanyViewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            companyId = it.getString(ARG_COMPANY_ID)
            companyName = it.getString(ARG_COMPANY_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_write_review, container, false)
        rootLinearLayout = view.findViewById(R.id.root_layout)
        backImageView = view.findViewById(R.id.back_icon_image_view)
        ratingBar = view.findViewById(R.id.rating_bar)
        companyNameTextView = view.findViewById(R.id.company_name_text_view)
        commentEditText = view.findViewById(R.id.comment_edit_text)
        submitButton = view.findViewById(R.id.write_review_button)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        backImageView.setOnClickListener { requireActivity().onBackPressed() }
        companyNameTextView.text = companyName
        submitButton.setOnClickListener {
            // Only an empty comment is rejected; a comment made of spaces passes this check and is
            // sent.
            if (commentEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.rate_comment_empty_message))
            } else {
                val localStorageManager = LocalStorageManager()
                // With no stored user, nothing is sent and no message is shown.
                localStorageManager.user?.let {
                    companiesViewModel.createReview(
                        Utils.encrypt(it.token),
                        URLEncoder.encode(Utils.encrypt(it.loginType)),
                        URLEncoder.encode(Utils.encrypt(ratingBar.rating.toString())),
                        URLEncoder.encode(Utils.encrypt(companyName)),
                        URLEncoder.encode(Utils.encrypt(commentEditText.text.toString())),
                        URLEncoder.encode(Utils.encrypt("yellow")),
                        URLEncoder.encode(Utils.encrypt(LocalStorageManager().language ?: "en")),
                        URLEncoder.encode(Utils.encrypt(companyId)),
                        URLEncoder.encode(Utils.encrypt(it.id))
                    )
                }
            }
        }
    }

    /**
     * Calls super first, so the BaseFragment handling runs before the check below.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        super.onDataRetrieved(data, dataType)
        when (dataType) {
            DataTypes.SUCCESS_RESPONSE_OBJECT -> {
                val successStatus = (data as SuccessResponse).success
                // Any value other than 1 leaves the user on this screen, and no message is shown
                // here.
                if (successStatus == 1) {
                    showSuccessMessage(resources.getString(R.string.request_sent_success))
                    // Leaving after success closes the form.
                    requireActivity().onBackPressed()
                }
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            companyId: String,
            companyName: String
        ) =
            WriteReviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMPANY_ID, companyId)
                    putString(ARG_COMPANY_NAME, companyName)
                }
            }
    }
}
