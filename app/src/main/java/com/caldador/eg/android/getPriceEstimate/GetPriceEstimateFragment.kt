/*
 * Collects a name, an email and optional photos for a service request to one company, then passes
 * the company id, name, email and screen mode to CompanyViewModel.requestService. newInstance
 * stores the company id and screen mode in the arguments, and onCreate reads them back.
 * onCreateView looks up the views, and onActivityCreated then wires every listener, so the views
 * must exist before those listeners are set. Photo picking runs from a storage permission check,
 * through Utils.openGallery with request code pickImage, to onActivityResult, which appends the
 * returned Uri to imagesUris. The adapter holds that same list object, so each change to it is
 * followed by a notifyDataSetChanged call.
 */
package com.caldador.eg.android.getPriceEstimate

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.ServiceType
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.ShowSnackBar
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.Utils.markRequired
import com.caldador.eg.android.base.BaseFragment

private const val ARG_COMPANY_ID = "companyId"
private const val ARG_SCREEN_MODE = "screenMode"

class GetPriceEstimateFragment : BaseFragment() {

    companion object {

        /**
         * Both values go into the arguments Bundle rather than constructor parameters, and
         * onCreate reads them back from there.
         */
        @JvmStatic
        fun newInstance(companyId: String, screenMode: String) =
            GetPriceEstimateFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMPANY_ID, companyId)
                    putString(ARG_SCREEN_MODE, screenMode)
                }
            }
    }

    private lateinit var rootLinearLayout: LinearLayout
    private var companyId: String? = null
    /**
     * Compared against ServiceType values to choose the title, and passed as the service type to
     * requestService; when it is null, the submit button sends nothing.
     */
    private var screenMode: String? = null

    private lateinit var yourNameEditText: EditText
    private lateinit var emailEditText: EditText

    private lateinit var addPhotosCardView: CardView
    private lateinit var addedPhotosRecyclerView: RecyclerView
    private lateinit var sendCopyLinearLayout: LinearLayout
    private lateinit var sendCopyImageView: ImageView
    private lateinit var submitButton: Button
    private lateinit var backImageView: ImageView
    private lateinit var screenTitleTextView: TextView
    /**
     * Starts unchecked, and each tap on the send-copy row flips it.
     */
    private var sendMeCopy = false

    /**
     * Built while the fragment object itself is being constructed, with this fragment passed to
     * the injector.
     */
    private val viewModel: CompanyViewModel = CompanyInjector().provideCompanyViewModel(this)

    /**
     * Request code given to Utils.openGallery; onActivityResult only accepts results that carry
     * this same code.
     */
    private val pickImage = 100
    /**
     * Declared before adapter so the adapter receives this exact list. The fragment changes it in
     * place, and assigning a new list here would leave the adapter showing the old one.
     */
    private var imagesUris: ArrayList<Uri> = arrayListOf()
    private val adapter = PriceEstimatePhotosAdapter(imagesUris)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            companyId = it.getString(ARG_COMPANY_ID)
            screenMode = it.getString(ARG_SCREEN_MODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_get_price_estimate, container, false)

        rootLinearLayout = view.findViewById(R.id.root_layout)
        screenTitleTextView = view.findViewById(R.id.screen_title_text_view)
        backImageView = view.findViewById(R.id.back_icon_image_view)
        yourNameEditText = view.findViewById(R.id.user_name_edit_text)
        // Both fields marked here are the ones the submit handler checks before sending.
        yourNameEditText.markRequired()
        emailEditText = view.findViewById(R.id.email_edit_text)
        emailEditText.markRequired()

        addedPhotosRecyclerView = view.findViewById(R.id.added_photos_recycler_view)
        addPhotosCardView = view.findViewById(R.id.add_photos_card_view)
        sendCopyLinearLayout = view.findViewById(R.id.send_me_copy_linear_layout)
        sendCopyImageView = view.findViewById(R.id.send_me_copy_image_view)
        submitButton = view.findViewById(R.id.submit_button)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backImageView.setOnClickListener {
            this.activity?.onBackPressed()
        }

        // The title follows the screen mode. A mode that matches none of the four ServiceType
        // values, or a null mode, leaves the layout's own title text.
        if(screenMode == ServiceType.PRICE.value){
            screenTitleTextView.text = resources.getString(R.string.get_price_estimate)
        }else if(screenMode == ServiceType.ONLINE_EXAMINATION.value){
            screenTitleTextView.text = resources.getString(R.string.online_examination)
        }else if(screenMode == ServiceType.BOOKING.value){
            screenTitleTextView.text = resources.getString(R.string.request_booking)
        }else if(screenMode == ServiceType.QUOTE.value){
            screenTitleTextView.text = resources.getString(R.string.request_qoute)
        }

        // The guard skips positions outside the list, such as the -1 RecyclerView reports for a
        // holder that is no longer bound. For example, with three photos, removing position 1
        // leaves two and redraws the whole list.
        adapter.onItemClick = { position ->
            if (position in imagesUris.indices) {
                imagesUris.removeAt(position)
                adapter.notifyDataSetChanged()
            }
        }

        addPhotosCardView.setOnClickListener {
            // Without READ_EXTERNAL_STORAGE the gallery is not opened here. The permission request
            // uses code 1, and onRequestPermissionsResult opens the gallery once the permission is
            // granted.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1
                )
            } else {
                Utils.openGallery(this, pickImage)
            }
        }

        sendCopyLinearLayout.setOnClickListener {
            // The icon is set from the old value before the flip, so a false value shows the
            // checked box and then becomes true.
            if (sendMeCopy) {
                sendCopyImageView.setImageResource(R.drawable.ic_unchecked_check_box)
            } else {
                sendCopyImageView.setImageResource(R.drawable.ic_checked_check_box)
            }
            sendMeCopy = !sendMeCopy
        }

        submitButton.setOnClickListener {
            // The checks run in order and stop at the first failure, so a blank name reports only
            // the name error even when the email is blank too. The email format is checked only
            // once the field is non-empty.
            if (yourNameEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(
                    rootLinearLayout,
                    resources.getString(R.string.enter_your_name)
                )
            } else if (emailEditText.text.isNullOrEmpty()) {
                ShowSnackBar.showError(
                    rootLinearLayout,
                    resources.getString(R.string.enter_your_email)
                )
            } else if (!Utils.isValidEmail(emailEditText.text)) {
                ShowSnackBar.showError(
                    rootLinearLayout,
                    resources.getString(R.string.enter_valid_email)
                )
            } else {
                // With a null screenMode the let block is skipped, so no request is made and no
                // message is shown.
                screenMode?.let {
                    viewModel.requestService(
                        companyId,
                        yourNameEditText.text.toString(),
                        emailEditText.text.toString(),
                        it
                    )
                }
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Code 1 matches the request made from the add-photos click; a denied or cancelled request
        // does nothing.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // permission was granted
                Utils.openGallery(this, pickImage)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result that is not OK, or that carries another request code, is ignored.
        if (resultCode == RESULT_OK && requestCode == pickImage) {
            // If the intent or its Uri is null, nothing is added, yet the list below is still made
            // visible.
            data?.data?.let { imagesUris.add(it) }
            addedPhotosRecyclerView.visibility = View.VISIBLE

            // The adapter is attached only on the first picked photo, together with a horizontal
            // layout. For example, the first pick attaches it with one item, and the second pick
            // only notifies it, so the list then shows two.
            if (addedPhotosRecyclerView.adapter == null) {
                val linearLayoutManager = LinearLayoutManager(requireContext())
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                addedPhotosRecyclerView.layoutManager = linearLayoutManager
                addedPhotosRecyclerView.itemAnimator = DefaultItemAnimator()
                addedPhotosRecyclerView.adapter = adapter
            } else {
                adapter.notifyDataSetChanged()
            }

        }

    }

}
