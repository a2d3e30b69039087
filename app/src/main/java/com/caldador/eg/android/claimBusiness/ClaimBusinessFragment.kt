/*
 * Collects a name, email, job title and mobile number to claim the company whose id arrives in the
 * fragment arguments. newInstance stores that id, onCreate reads it, onCreateView binds the views
 * and onActivityCreated wires the back and submit clicks. Submit validates the fields in a fixed
 * order, then passes every value through Utils.encrypt to CompanyViewModel.claimBusiness. The
 * result comes back through onDataRetrieved, and a success value of 1 shows a confirmation and
 * returns to the previous screen.
 */
package com.caldador.eg.android.claimBusiness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.ShowSnackBar
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.Utils.markRequired
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.models.SuccessResponse

/**
 * Shared key: newInstance writes the id under it and onCreate reads it back.
 */
private const val ARG_COMPANY_ID = "companyId"

class ClaimBusinessFragment : BaseFragment() {
    /**
     * Stays null if the fragment was created without arguments or without this key, and is then
     * passed to encrypt as null.
     */
    private var companyId: String? = null
    private lateinit var rootLinearLayout: LinearLayout
    private lateinit var backImageView: ImageView
    private lateinit var yourNameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var jobTitleEditText: EditText
    private lateinit var mobileNumberEditText: EditText
    private lateinit var submitButton: Button
    /**
     * Built at construction time with this fragment passed to the injector.
     */
    private val companiesViewModel: CompanyViewModel =
        CompanyInjector().provideCompanyViewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            companyId = it.getString(ARG_COMPANY_ID)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so BaseFragment creates progressDialog; its returned view is ignored in favour of
        // the inflated layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_claim_business, container, false)

        rootLinearLayout = view.findViewById(R.id.root_layout)
        backImageView = view.findViewById(R.id.back_icon_image_view)
        yourNameEditText = view.findViewById(R.id.user_name_edit_text)
        yourNameEditText.markRequired()
        emailEditText = view.findViewById(R.id.email_edit_text)
        emailEditText.markRequired()
        jobTitleEditText = view.findViewById(R.id.job_title_edit_text)
        jobTitleEditText.markRequired()
        mobileNumberEditText = view.findViewById(R.id.mobile_number_edit_text)
        mobileNumberEditText.markRequired()
        submitButton = view.findViewById(R.id.submit_button)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        backImageView.setOnClickListener {
            activity?.onBackPressed()
        }
        submitButton.setOnClickListener {
            // Checks stop at the first failure, so only one snackbar shows. With an empty name and
            // a malformed email, only the name error appears. Emptiness is tested before format,
            // so a blank email gets the "enter" message rather than the "valid" one.
            if (yourNameEditText.text.isNullOrEmpty()){
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_your_name))
            }else if (emailEditText.text.isNullOrEmpty()){
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_your_email))
            }else if (!Utils.isValidEmail(emailEditText.text)){
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_valid_email))
            }else if (jobTitleEditText.text.isNullOrEmpty()){
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_job_title))
            }else if (mobileNumberEditText.text.isNullOrEmpty()){
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_mobile_number))
            }else if (!Utils.isValidPhoneNumber(mobileNumberEditText.text)){
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_valid_mobile_number))
            }else{
                // Arguments go in the order company id, name, email, mobile number, job title,
                // which differs from the order in which the fields are checked.
                companiesViewModel.claimBusiness(
                    Utils.encrypt(companyId),
                    Utils.encrypt(yourNameEditText.text.toString()),
                    Utils.encrypt(emailEditText.text.toString()),
                    Utils.encrypt(mobileNumberEditText.text.toString()),
                    Utils.encrypt(jobTitleEditText.text.toString())
                )
            }
        }
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        super.onDataRetrieved(data, dataType)
        // Any other data type is ignored here.
        if (dataType == DataTypes.SUCCESS_RESPONSE_OBJECT){
            data as SuccessResponse
            // Only success equal to 1 shows a message and navigates; any other value does nothing.
            if (data.success == 1){
                showSuccessMessage(resources.getString(R.string.request_sent_success))
                requireActivity().onBackPressed()
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(companyId: String) =
            ClaimBusinessFragment().apply {
                // Arguments are kept by the fragment framework when the fragment is recreated, so
                // onCreate can still read the id.
                arguments = Bundle().apply {
                    putString(ARG_COMPANY_ID, companyId)
                }
            }
    }
}
