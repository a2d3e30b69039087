/*
 * Collects details for a new business in a form and checks them when the submit button is tapped.
 * onCreateView binds every view and marks the seven fields that validation treats as mandatory,
 * and onActivityCreated then attaches the back and submit handlers. Checks run in a fixed order,
 * and only the first failure is reported, as an error snackbar anchored on the root layout.
 */
package com.caldador.eg.android.addBusiness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.ShowSnackBar
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.Utils.markRequired
import com.caldador.eg.android.base.BaseFragment
import kotlin.jvm.JvmStatic

class AddBusinessFragment : BaseFragment() {

    private lateinit var rootLinearLayout: LinearLayout
    private lateinit var backIconImageView: ImageView

    private lateinit var nameEditText: EditText
    private lateinit var mobileNumberEditText: EditText
    private lateinit var companyNameEditText: EditText
    private lateinit var businessActivityEditText: EditText
    private lateinit var cityEditText: EditText
    private lateinit var areaEditText: EditText
    private lateinit var addressEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var jobTitleEditText: EditText
    private lateinit var websiteLinkEditText: EditText
    private lateinit var workingHoursSwitch: SwitchCompat
    private lateinit var socialMediaLinksEditText: EditText

    private lateinit var submitButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val mView = inflater.inflate(R.layout.fragment_add_business, container, false)

        // Root layout that every validation snackbar is attached to.
        rootLinearLayout = mView.findViewById(R.id.root_layout)
        backIconImageView = mView.findViewById(R.id.back_icon_image_view)

        nameEditText = mView.findViewById(R.id.name_edit_text)
        // markRequired is applied to exactly the seven fields whose emptiness the submit handler
        // rejects: name, mobile, company, activity, city, area and address.
        nameEditText.markRequired()
        mobileNumberEditText = mView.findViewById(R.id.mobile_number_edit_text)
        mobileNumberEditText.markRequired()
        companyNameEditText = mView.findViewById(R.id.company_name_edit_text)
        companyNameEditText.markRequired()
        businessActivityEditText = mView.findViewById(R.id.business_activity_edit_text)
        businessActivityEditText.markRequired()
        cityEditText = mView.findViewById(R.id.city_edit_text)
        cityEditText.markRequired()
        areaEditText = mView.findViewById(R.id.area_edit_text)
        areaEditText.markRequired()
        addressEditText = mView.findViewById(R.id.address_edit_text)
        addressEditText.markRequired()
        emailEditText = mView.findViewById(R.id.email_edit_text)
        jobTitleEditText = mView.findViewById(R.id.job_title_edit_text)
        websiteLinkEditText = mView.findViewById(R.id.website_link_edit_text)
        // Neither this switch nor the job title, website or social media fields are read by the
        // submit handler.
        workingHoursSwitch = mView.findViewById(R.id.working_hours_switch)
        socialMediaLinksEditText = mView.findViewById(R.id.social_media_links_edit_text)

        submitButton = mView.findViewById(R.id.submit_button)

        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backIconImageView.setOnClickListener { requireActivity().onBackPressed() }

        // The else-if chain stops at the first failing check, so each tap shows one message at
        // most. For example, with a name entered but the mobile field blank, enter_mobile_number
        // is shown and the company, city and later fields are not examined on that tap.
        submitButton.setOnClickListener {
            if (nameEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_your_name))
            } else if (mobileNumberEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_mobile_number))
            } else if (!Utils.isValidPhoneNumber(mobileNumberEditText.text)) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_valid_mobile_number))
            } else if (companyNameEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_company_name))
            } else if (businessActivityEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_business_activity))
            } else if (cityEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_city_name))
            } else if (areaEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_area_name))
            } else if (addressEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_adress))
            } else if (emailEditText.text.isNotEmpty() && !Utils.isValidEmail(emailEditText.text)) {
                // Email is optional, but must be valid when given
                ShowSnackBar.showError(rootLinearLayout, resources.getString(R.string.enter_valid_email))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AddBusinessFragment()
    }
}
