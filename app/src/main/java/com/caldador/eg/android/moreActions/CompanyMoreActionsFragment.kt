/*
 * Shows a screen of actions for one company, such as calling, opening its website, getting
 * directions, sharing, adding to favourites or contacts, and opening request forms. The company id
 * arrives in the fragment arguments and is read in onCreate, and onCreateView binds every row
 * view. onActivityCreated then asks the view model for the company details, and the reply comes
 * back through onDataRetrieved. handleCompanyDetails uses that reply to set which rows are visible
 * and what each row does when tapped. Two results come back later: the number picked in the call
 * dialog arrives in phoneClicked, and a finished add-to-contacts returns through onActivityResult.
 */
package com.caldador.eg.android.moreActions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.ServiceType
import com.caldador.eg.android.CallDialog.CallDialog
import com.caldador.eg.android.CallDialog.CallDialogInterface
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.WriteReview.WriteReviewFragment
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.ShowSnackBar
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.claimBusiness.ClaimBusinessFragment
import com.caldador.eg.android.emailUs.EmailUsFragment
import com.caldador.eg.android.getPriceEstimate.GetPriceEstimateFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.reportIncorrectData.ReportIncorrectDataFragment
import com.caldador.eg.models.CompanyDetails

import java.net.URLEncoder

/**
 * Bundle key that newInstance writes and onCreate reads, so both sides must use this same
 * constant.
 */
private const val ARG_COMPANY_ID = "companyId"

class CompanyMoreActionsFragment: BaseFragment(), CallDialogInterface {

    /**
     * Created when the fragment object is constructed, before any lifecycle callback, with the
     * fragment itself passed to the injector.
     */
    private var companiesViewModel = CompanyInjector().provideCompanyViewModel(this)

    /**
     * All lateinit view fields are assigned in onCreateView, and reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var backImageView : ImageView
    private lateinit var companyDataErrorCardView : CardView
    private lateinit var claimBusinessLayout : ConstraintLayout
    private lateinit var reportIncorrectDataLayout : ConstraintLayout
    private lateinit var callLayout : ConstraintLayout
    private lateinit var visitWebsiteLayout : ConstraintLayout
    private lateinit var directionsLayout : ConstraintLayout
    private lateinit var priceEstimateLayout : ConstraintLayout
    private lateinit var onlineExaminationLayout : ConstraintLayout
    private lateinit var requestBookingLayout : ConstraintLayout
    private lateinit var requestQuoteLayout : ConstraintLayout
    private lateinit var emailUsLayout : ConstraintLayout
    private lateinit var leaveReviewLayout : ConstraintLayout
    private lateinit var shareListingLayout : ConstraintLayout
    private lateinit var addToFavoritesTextView : TextView
    private lateinit var addToFavoritesLayout : ConstraintLayout
    private lateinit var addToContactsLayout : ConstraintLayout
    private lateinit var rootLayout : LinearLayout

    /**
     * Stays null when the fragment was made without arguments or without the key.
     */
    private var companyId : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the id is already set when onActivityCreated sends the request, which
        // happens later in the lifecycle.
        companyId = arguments?.getString(ARG_COMPANY_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.fragment_company_more_actions,
            container,
            false
        )

        // Every row is looked up once here, because handleCompanyDetails later changes visibility
        // and listeners on these fields without looking them up again.
        rootLayout = view.findViewById(R.id.root_layout)
        backImageView = view.findViewById(R.id.back_icon_image_view)
        companyDataErrorCardView = view.findViewById(R.id.company_data_error_card_view)
        claimBusinessLayout = view.findViewById(R.id.claim_business_layout)
        reportIncorrectDataLayout = view.findViewById(R.id.report_incorrect_data_layout)
        callLayout = view.findViewById(R.id.call_layout)
        visitWebsiteLayout = view.findViewById(R.id.visit_website_layout)
        directionsLayout = view.findViewById(R.id.directions_layout)
        priceEstimateLayout = view.findViewById(R.id.price_estimate_layout)
        onlineExaminationLayout = view.findViewById(R.id.online_examination_layout)
        requestBookingLayout = view.findViewById(R.id.request_booking_layout)
        requestQuoteLayout = view.findViewById(R.id.request_quote_layout)
        emailUsLayout = view.findViewById(R.id.email_us_layout)
        leaveReviewLayout = view.findViewById(R.id.leave_review_layout)
        shareListingLayout = view.findViewById(R.id.share_listing_layout)
        addToFavoritesLayout = view.findViewById(R.id.add_to_favourites_layout)
        addToFavoritesTextView = view.findViewById(R.id.add_to_favorites_text_view)
        addToContactsLayout = view.findViewById(R.id.add_to_contacts_layout)


        return view
    }

    /**
     * Runs after onCreateView, so the bound views exist both for the back listener and for the
     * response handled in onDataRetrieved.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backImageView.setOnClickListener {
            activity?.onBackPressed()
        }


        // The id goes through Utils.encrypt and then through the one-argument URLEncoder.encode,
        // which uses the platform default charset.
        companiesViewModel.getCompanyDetails(URLEncoder.encode(Utils.encrypt(companyId!!)))
    }

    /**
     * Any other data type is ignored, so unrelated responses leave the screen as it is.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        if (dataType == DataTypes.COMPANY_DETAILS_OBJECT){
            val companyDetails = data as CompanyDetails
            handleCompanyDetails(companyDetails)
        }
    }

    private fun handleCompanyDetails(companyDetails : CompanyDetails){
        // When companies is null the method returns early, and every row keeps its state from the
        // layout; otherwise only the first company in the list is used.
        val companies = companyDetails.companies ?: return
        val company = companies[0]

        val quotaService = company.quotaService

        // Each flag is compared to true, so null counts as off, for example isBookingEnabled =
        // null hides the booking row just as false does.
        if (quotaService == null){
            requestBookingLayout.visibility = View.GONE
            priceEstimateLayout.visibility = View.GONE
            requestQuoteLayout.visibility = View.GONE
            onlineExaminationLayout.visibility = View.GONE
        }else{
            if (quotaService.isBookingEnabled == true)
                requestBookingLayout.visibility = View.VISIBLE
            else
                requestBookingLayout.visibility = View.GONE

            if (quotaService.isPriceEstimateEnabled == true)
                priceEstimateLayout.visibility = View.VISIBLE
            else
                priceEstimateLayout.visibility = View.GONE

            if (quotaService.isRequestQuoteEnabled == true)
                requestQuoteLayout.visibility = View.VISIBLE
            else
                requestQuoteLayout.visibility = View.GONE

            if (quotaService.isOnlineExaminationEnabled == true)
                onlineExaminationLayout.visibility = View.VISIBLE
            else
                onlineExaminationLayout.visibility = View.GONE
        }

        // Only isAdvertiser == true shows the company data card, while null and false both hide
        // it.
        if (company.isAdvertiser == true){
            companyDataErrorCardView.visibility = View.VISIBLE

            claimBusinessLayout.setOnClickListener {
            }

            reportIncorrectDataLayout.setOnClickListener {
            }
        }else{
            companyDataErrorCardView.visibility = View.GONE
        }

        val phones = company.phones

        // With no phones the call row is hidden; otherwise the dialog content is rebuilt each time
        // the row is tapped.
        if (phones == null || phones.isEmpty()) {
            callLayout.visibility = View.GONE
        } else {
            callLayout.setOnClickListener {
                val formattedPhones = ArrayList<String>()
                for (phone in phones){
                    // A phone with no display text adds an empty string, so the list keeps one
                    // entry per phone in the same order.
                    formattedPhones.add(phone.displayPhone ?: "")
                }
                val title = resources.getString(R.string.call) +" "+ company.companyName

                // The fragment is passed as the CallDialogInterface, so the number the user picks
                // comes back through phoneClicked.
                val dialog = CallDialog(requireContext(), title, formattedPhones, this)
                dialog.show()
            }
        }

        // The website row is shown only when urls is present and website is neither null nor
        // empty; copying website into a local val lets the listener use it as non-null.
        if (company.urls != null) {
            val url = company.urls!!.website
            if (url == null || url.isEmpty()) {
                visitWebsiteLayout.visibility = View.GONE
            } else {
                visitWebsiteLayout.visibility = View.VISIBLE
                visitWebsiteLayout.setOnClickListener {
                    Utils.openURL(url, requireContext())
                }
            }
        } else {
            visitWebsiteLayout.visibility = View.GONE
        }

        // Whether the row is shown depends only on whether latLng is present; its coordinates are
        // read again inside the listener.
        if (company.latLng == null) {
            directionsLayout.visibility = View.GONE
        } else {
            directionsLayout.setOnClickListener {
                // Each part of the stored user location falls back to 0.0 when missing, so a
                // stored pair of (null, 31.2) gives a start point of 0.0, 31.2.
                val srcLatitude = LocalStorageManager().userLocation.first ?: 0.0
                val srcLongitude = LocalStorageManager().userLocation.second ?: 0.0
                val destLatitude = company.latLng?.latitude?.toDouble() ?: 0.0
                val destLongitude = company.latLng?.longitude?.toDouble() ?: 0.0

                Utils.openMapDirections(srcLatitude, srcLongitude, destLatitude, destLongitude , requireContext())

            }
        }

        // The four service rows all open GetPriceEstimateFragment, and only the ServiceType value
        // passed differs; a null companyId is passed as an empty string.
        priceEstimateLayout.setOnClickListener {
            val getPriceEstimateFragment =
                GetPriceEstimateFragment.newInstance(company.companyId ?: "", ServiceType.PRICE.value)
            (requireActivity() as MainActivity).openFragment(getPriceEstimateFragment)
        }

        onlineExaminationLayout.setOnClickListener {
            val getPriceEstimateFragment =
                GetPriceEstimateFragment.newInstance(company.companyId ?: "", ServiceType.ONLINE_EXAMINATION.value)
            (requireActivity() as MainActivity).openFragment(getPriceEstimateFragment)
        }

        requestBookingLayout.setOnClickListener {
            val getPriceEstimateFragment =
                GetPriceEstimateFragment.newInstance(company.companyId ?: "", ServiceType.BOOKING.value)
            (requireActivity() as MainActivity).openFragment(getPriceEstimateFragment)
        }

        requestQuoteLayout.setOnClickListener {
            val getPriceEstimateFragment =
                GetPriceEstimateFragment.newInstance(company.companyId ?: "", ServiceType.QUOTE.value)
            (requireActivity() as MainActivity).openFragment(getPriceEstimateFragment)
        }

        emailUsLayout.setOnClickListener {
            val fragment =
                EmailUsFragment.newInstance(company.companyId ?: "")
            (requireActivity() as MainActivity).openFragment(fragment)
        }

        // A write-review screen opens only when a user is stored; without one the activity shows
        // its login view.
        leaveReviewLayout.setOnClickListener {
            if (LocalStorageManager().user != null) {
                val fragment =
                    WriteReviewFragment.newInstance(
                        company.companyId ?: "",
                        company.companyName ?: ""
                    )
                (requireActivity() as MainActivity).openFragment(fragment)
            } else {
                (requireActivity() as MainActivity).showLoginView()
            }
        }

        // setOnClickListener keeps only the last listener, so these two replace the listeners set
        // in the advertiser branch above.
        claimBusinessLayout.setOnClickListener {
            val fragment  = ClaimBusinessFragment.newInstance(company.companyId ?: "")
            (requireActivity() as MainActivity).openFragment(fragment)
        }

        reportIncorrectDataLayout.setOnClickListener {
            val fragment  = ReportIncorrectDataFragment.newInstance(company.companyId ?: "")
            (requireActivity() as MainActivity).openFragment(fragment)
        }

        // The label starts from the stored state as well.
        if (LocalStorageManager().isFavorite(company.companyId ?: "")) {
            addToFavoritesTextView.text = resources.getString(R.string.remove_from_favourites)
        }
        // Tapping this row needs a stored user; without one the activity shows its login view.
        addToFavoritesLayout.setOnClickListener {
            if (LocalStorageManager().user != null) {
                // The favourite state is read from storage at tap time instead of from the label,
                // so each tap flips the stored value, and the label follows whatever the storage
                // says.
                val isFavorite: Boolean = LocalStorageManager().isFavorite(company.companyId ?: "")
                if (isFavorite) {
                    LocalStorageManager().removeFromFavourites(company.companyId ?: "")
                    addToFavoritesTextView.text = resources.getString(R.string.add_to_favourites)
                } else {
                    addToFavoritesTextView.text = resources.getString(R.string.remove_from_favourites)
                    LocalStorageManager().addToFavourites(company.companyId ?: "")
                }
            } else {
                (requireActivity() as MainActivity).showLoginView()
            }
        }

        // The link is chosen in this order: landingPageMobile, then landingPageWeb, then the fixed
        // link, which is also used when urls is null.
        shareListingLayout.setOnClickListener {
            val urls = company.urls
            val companyName = company.companyName ?: ""
            if (urls != null) {
                val msMobileUrl = urls.landingPageMobile
                val enMobileUrl = urls.landingPageWeb
                if (msMobileUrl != null)
                    Utils.share(msMobileUrl, requireContext(), companyName)
                else if (enMobileUrl != null)
                    Utils.share(enMobileUrl, requireContext(), companyName)
                else
                    Utils.share("https://www.listings.example/en", requireContext(), companyName)
            }else{
                Utils.share("https://www.listings.example/en", requireContext(), companyName)
            }
        }

        addToContactsLayout.setOnClickListener {
            // Receives the whole company model and this fragment.
            Utils.addToContacts(company, this)
        }
    }

    /**
     * The string chosen in CallDialog, which is a phone's display text, goes to makeCall
     * unchanged.
     */
    override fun phoneClicked(phone: String) {
        Utils.makeCall(phone, requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 100: returning from adding the company to the contacts
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The snackbar is attached to rootLayout; other request codes and cancelled results
            // only reach the super call.
            ShowSnackBar.showSuccess(rootLayout, resources.getString(R.string.added_to_contacts))
        }
    }

    companion object{
        /**
         * Entry point for this screen. companyId travels in the arguments, which a recreated
         * fragment keeps, and onActivityCreated relies on it being set.
         */
        @JvmStatic
        fun newInstance(companyId : String): CompanyMoreActionsFragment {
            val fragment =
                CompanyMoreActionsFragment()
            // Storing the id in arguments instead of in a field lets onCreate read it again after
            // the system recreates the fragment.
            fragment.arguments = Bundle().apply { putString(ARG_COMPANY_ID, companyId) }
            return fragment
        }
    }
}
