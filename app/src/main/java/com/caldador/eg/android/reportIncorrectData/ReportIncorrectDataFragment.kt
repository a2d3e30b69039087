/*
 * Lets the user report wrong data about a company: onCreate reads the company id from the
 * arguments, onCreateView binds the views, and onActivityCreated wires the click handlers. Tapping
 * the problem type card opens a CallDialog listing the problem_types string array, and the
 * phoneClicked callback writes the chosen entry into the label. Submit refuses to send while the
 * label still shows its placeholder, otherwise it encrypts each field with Utils.encrypt and hands
 * them to the view model's reportCompany. onDataRetrieved closes the screen when it gets a success
 * response with success equal to 1.
 */
package com.caldador.eg.android.reportIncorrectData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.android.CallDialog.CallDialog
import com.caldador.eg.android.CallDialog.CallDialogInterface
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.ShowSnackBar
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.models.SuccessResponse

/**
 * Bundle key written by newInstance and read back in onCreate.
 */
private const val ARG_COMPANY_ID = "companyId"

class ReportIncorrectDataFragment : BaseFragment(), CallDialogInterface {

    private var companyId: String? = null
    private lateinit var rootLinearLayout: LinearLayout
    private lateinit var backImageView: ImageView
    private lateinit var problemTypeCardView: CardView
    private lateinit var problemTypeTextView: TextView
    private lateinit var messageEditText: EditText
    private lateinit var submitButton: Button
    /**
     * Created when the fragment is constructed, before onCreate runs, with this fragment passed to
     * the injector.
     */
    private var companiesViewModel = CompanyInjector().provideCompanyViewModel(this)

    /**
     * Assigned only in the problem type card's click handler, so phoneClicked throws
     * UninitializedPropertyAccessException if it runs before any card click.
     */
    lateinit var dialog: CallDialog


    companion object {
        /**
         * Putting the id in the arguments Bundle lets it survive fragment recreation, because the
         * framework restores arguments, unlike constructor parameters.
         */
        @JvmStatic
        fun newInstance(companyId: String) =
            ReportIncorrectDataFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMPANY_ID, companyId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, companyId stays null and that null is what reaches Utils.encrypt on
        // submit.
        arguments?.let {
            companyId = it.getString(ARG_COMPANY_ID)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_report_incorrect_data, container, false)
        rootLinearLayout = view.findViewById(R.id.root_layout)
        backImageView = view.findViewById(R.id.back_icon_image_view)
        problemTypeCardView = view.findViewById(R.id.problem_type_card_view)
        problemTypeTextView = view.findViewById(R.id.problem_type_text_view)
        messageEditText = view.findViewById(R.id.message_edit_text)
        submitButton = view.findViewById(R.id.submit_button)

        return view
    }


    /**
     * The handlers are set here because the views bound in onCreateView are guaranteed to exist by
     * this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backImageView.setOnClickListener {
            activity?.onBackPressed()
        }
        problemTypeCardView.setOnClickListener {
            // Copies the string-array resource into an ArrayList, which is the list form passed to
            // CallDialog.
            val list: ArrayList<String> = ArrayList()
            for (s in resources.getStringArray(R.array.problem_types)) {
                list.add(s)
            }
            dialog = CallDialog(requireContext(),
                resources.getString(R.string.problem_type),
                list,
                this

            )
            dialog.show()
        }


        submitButton.setOnClickListener {

            // The label still shows its placeholder text until a problem type is picked
            if (problemTypeTextView.text == resources.getString(R.string.problem_type)) {
                ShowSnackBar.showError(
                    rootLinearLayout,
                    resources.getString(R.string.choose_problem_type)
                )
            } else {
                // Each value is encrypted separately, so the view model receives only the
                // encrypted forms.
                val companyIdRequest = Utils.encrypt(companyId)
                val problemTypeRequest = Utils.encrypt(problemTypeTextView.text.toString())
                val messageTypeRequest = Utils.encrypt(messageEditText.text.toString())

                companiesViewModel.reportCompany(
                    companyId = companyIdRequest,
                    problemType = problemTypeRequest,
                    message = messageTypeRequest,
                    object_type = Utils.encrypt(messageEditText.text.toString()),
                    name = Utils.encrypt("username"),
                    phoneNumber = Utils.encrypt("01111111111")
                )
            }

        }
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        super.onDataRetrieved(data, dataType)
        // Only SUCCESS_RESPONSE_OBJECT is handled here, and a success value other than 1 leaves
        // the screen open with no message.
        if (dataType == DataTypes.SUCCESS_RESPONSE_OBJECT) {
            val data = data as SuccessResponse
            if (data.success == 1) {
                showSuccessMessage(resources.getString(R.string.request_sent_success))
                requireActivity().onBackPressed()
            }
        }

    }

    /**
     * Writing any string other than the placeholder into the label is what lets the submit check
     * pass.
     */
    override fun phoneClicked(phone: String) {
        dialog.dismiss()
        problemTypeTextView.text = phone
    }

}
