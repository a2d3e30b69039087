/*
 * Shows the details screen for one company, whose id comes in through the fragment arguments. The
 * flow runs in lifecycle order: onCreate reads the id, onCreateView binds every view, and
 * onActivityCreated asks the view model for the details. When a COMPANY_DETAILS_OBJECT result
 * reaches onDataRetrieved, handleCompanyDetails fills each row from the first company, hides rows
 * whose data is missing, and wires the call, directions, more-actions and more-info buttons. The
 * category and facility lists are shown only for advertisers, and getDayName builds today's
 * opening-hours text.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.afollestad.viewpagerdots.DotsIndicator
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.CallDialog.CallDialog
import com.caldador.eg.android.CallDialog.CallDialogInterface
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyCategoriesAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyFacilitiesAdapter
import com.caldador.eg.android.CompanyDetails.MediaViewPagerAdapter
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.moreActions.CompanyMoreActionsFragment
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.CompanySearchResult

import java.net.URLEncoder
import java.util.Calendar

/**
 * Implements CallDialogInterface so the CallDialog opened from the call button can hand the chosen
 * number back through phoneClicked.
 */
class CompanyDetailsFragment : BaseFragment(), CallDialogInterface{
    private lateinit var backImageView: ImageView
    private lateinit var mediaViewPager: ViewPager
    private lateinit var dotsIndicator: DotsIndicator
    private lateinit var companyNameTextView: TextView
    private lateinit var locationLinearLayout: LinearLayout
    private lateinit var addressTextView: TextView
    private lateinit var companyPhotoImageView: ImageView
    private lateinit var companyDetailsCardView: CardView
    private lateinit var categoryLinearLayout: LinearLayout
    private lateinit var categoryNameTextView: TextView
    private lateinit var workingHoursLinearLayout: LinearLayout
    private lateinit var workingHoursTextView: TextView
    private lateinit var distanceLinearLayout: LinearLayout
    private lateinit var distanceTextView: TextView
    private lateinit var ratingLinearLayout: LinearLayout
    private lateinit var ratingTextView: TextView
    private lateinit var companyDetailsLineView: View
    private lateinit var companyDescTextView: TextView
    private lateinit var companyDescLineView: View
    private lateinit var moreInfoTextView: TextView
    private lateinit var directionsLinearLayout: LinearLayout
    private lateinit var moreActionsLinearLayout: LinearLayout
    private lateinit var callLinearLayout: LinearLayout
    private lateinit var categoriesTitleTextView: TextView
    private lateinit var categoriesCardView: CardView
    private lateinit var categoriesRecyclerView: RecyclerView
    private lateinit var additionalInformationTitleTextView: TextView
    private lateinit var additionalInformationCardView: CardView
    private lateinit var additionalInformationRecyclerView: RecyclerView

    /**
     * Created when the fragment object is constructed, with this fragment as its argument, so it
     * exists before any lifecycle callback runs.
     */
    private var companiesViewModel: CompanyViewModel = CompanyInjector().provideCompanyViewModel(this)
    /**
     * Set only from the "companyId" argument in onCreate. onActivityCreated and the more-info
     * listener dereference it with !!, so the fragment must be built through newInstance or given
     * that argument some other way.
     */
    private var companyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance; if it is absent, companyId stays
            // null.
            companyId = it.getString("companyId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_company_details, container, false)

        // Every lateinit view is assigned here. handleCompanyDetails writes to them, so data must
        // not be handled before this method has run.
        backImageView = view.findViewById(R.id.back_icon_image_view)
        mediaViewPager = view.findViewById(R.id.media_view_pager)
        dotsIndicator = view.findViewById(R.id.dots_pager_indicator)
        companyNameTextView = view.findViewById(R.id.company_name_text_view)
        locationLinearLayout = view.findViewById(R.id.location_linear_layout)
        addressTextView = view.findViewById(R.id.address_text_view)
        companyPhotoImageView = view.findViewById(R.id.company_photo_image_view)
        companyDetailsCardView = view.findViewById(R.id.company_details_card_view)
        categoryLinearLayout = view.findViewById(R.id.category_linear_layout)
        categoryNameTextView = view.findViewById(R.id.category_name_text_view)
        workingHoursLinearLayout = view.findViewById(R.id.working_hours_linear_layout)
        // The working-hours text goes into the view with id open_at_text_view; getDayName's output
        // is written there.
        workingHoursTextView = view.findViewById(R.id.open_at_text_view)
        distanceLinearLayout = view.findViewById(R.id.distance_linear_layout)
        distanceTextView = view.findViewById(R.id.distance_text_view)
        ratingLinearLayout = view.findViewById(R.id.rating_linear_layout)
        ratingTextView = view.findViewById(R.id.rating_text_view)
        companyDetailsLineView = view.findViewById(R.id.company_details_line_view)
        companyDescTextView = view.findViewById(R.id.company_desc_text_view)
        companyDescLineView = view.findViewById(R.id.company_desc_line_view)
        moreInfoTextView = view.findViewById(R.id.more_info_text_view)
        directionsLinearLayout = view.findViewById(R.id.direction_linear_layout)
        moreActionsLinearLayout = view.findViewById(R.id.more_linear_layout)
        callLinearLayout = view.findViewById(R.id.call_linear_layout)

        // These four views are changed only inside the isAdvertiser branch of
        // handleCompanyDetails.
        categoriesTitleTextView = view.findViewById(R.id.categories_title_text_view)
        categoriesCardView = view.findViewById(R.id.categories_card_view)
        categoriesRecyclerView = view.findViewById(R.id.categories_recycler_view)
        additionalInformationTitleTextView = view.findViewById(R.id.additional_information_title_text_view)
        additionalInformationCardView = view.findViewById(R.id.additional_information_card_view)
        additionalInformationRecyclerView = view.findViewById(R.id.additional_information_recycler_view)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request goes out here, after onCreateView has bound the views, so the result can be
        // written into them. The id is passed through Utils.encrypt and then URL-encoded before it
        // reaches the view model.
        companiesViewModel.getCompanyDetails(URLEncoder.encode(Utils.encrypt(companyId!!)))
        backImageView.setOnClickListener { requireActivity().onBackPressed() }
        // This first listener only navigates back. handleCompanyDetails later calls
        // setOnClickListener again on the same view, which replaces it with navigation to
        // CompanyMoreDetailsFragment.
        moreInfoTextView.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        // Only COMPANY_DETAILS_OBJECT is acted on; every other data type falls through and is
        // ignored. The cast throws if the data for that type is not a CompanyDetails.
        when(dataType){
            DataTypes.COMPANY_DETAILS_OBJECT -> {
                val companyDetails = data as CompanyDetails
                handleCompanyDetails(companyDetails)
            }
        }
    }

    private fun handleCompanyDetails(companyDetails: CompanyDetails){
        // Only the first company is shown. If companies is null or empty, the method returns and
        // leaves the layout as inflated.
        val company: CompanySearchResult = companyDetails.companies?.firstOrNull() ?: return

        // The pager and dots are hidden when media, coverPhotos, or every entry in coverPhotos is
        // missing. Otherwise the adapter gets the whole company object, not just the photo list.
        if (company.media == null || company.media?.coverPhotos == null || company.media?.coverPhotos?.size!! <= 0){
            mediaViewPager.visibility = View.GONE
            dotsIndicator.visibility = View.GONE
        }else{
            val coverPhotosAdapter =
                MediaViewPagerAdapter(requireActivity(), company)
            mediaViewPager.adapter = coverPhotosAdapter

            // The indicator is attached after the pager already has its adapter.
            dotsIndicator.attachViewPager(mediaViewPager)
        }

        companyNameTextView.text = company.companyName

        // The location row is hidden only when address itself is null. A non-null address with a
        // null displayAddress still shows the row, with no text.
        if (company.address == null) {
            locationLinearLayout.visibility = View.GONE
        } else {
            addressTextView.text = company.address?.displayAddress
        }

        // The elvis operator binds tighter than >, so this reads as (size ?: 0) > 0: null logos
        // count as zero and hide the image. Only the first logo is loaded, through Glide tied to
        // this fragment.
        if (company.media?.logos?.size ?: 0 > 0) {
            company.media?.logos?.let {
                Glide.with(this)
                    .load(it[0])
                    .into(companyPhotoImageView)
            }
        } else {
            companyPhotoImageView.visibility = View.GONE
        }

        // The summary row shows just the first category's name. Advertisers also get the full
        // category list further down.
        if (company.categories == null || company.categories?.isEmpty()!!) {
            categoryLinearLayout.visibility = View.GONE
        } else {
            categoryNameTextView.text = company.categories!![0].name
        }

        // The value must be exactly true; both null and false hide the working-hours row.
        if (company.showWorkingHours == true) {
            workingHoursTextView.text = getDayName(company)
        } else {
            workingHoursLinearLayout.visibility = View.GONE
        }

        // Without coordinates, both the distance text and the directions button are hidden,
        // because each needs the company's position.
        if (company.latLng == null) {
            distanceLinearLayout.visibility = View.GONE
            directionsLinearLayout.visibility = View.GONE
        } else {
            distanceTextView.text = Utils.getDistance(company,requireContext()) + "\n" + resources.getString(R.string.away)

            directionsLinearLayout.setOnClickListener {
                // The user location is read when the button is clicked, not when the data loads.
                // Any missing user or company coordinate is replaced by 0.0 before
                // Utils.openMapDirections is called.
                Utils.openMapDirections(LocalStorageManager().userLocation.first ?: 0.0, LocalStorageManager().userLocation.second ?: 0.0,
                        company.latLng?.latitude?.toDouble() ?: 0.0,
                        company.latLng?.longitude?.toDouble() ?: 0.0, requireContext())
            }
        }

        if (company.rating == null) {
            ratingLinearLayout.visibility = View.GONE
        } else {
            // For example, rating 4.5 with numberOfReviews 12 gives "4.5 <rating>" on the first
            // line and "12 <reviews>" on the second, with the labels taken from string resources.
            ratingTextView.text = company.rating.toString() + " " + resources.getString(R.string.rating) + "\n" + company.numberOfReviews + " " + resources.getString(
                R.string.reviews
            )
        }

        // A null or empty description hides the text together with its divider line.
        if (company.description == null || company.description?.isEmpty()!!) {
            companyDescTextView.visibility = View.GONE
            companyDescLineView.visibility = View.GONE
        } else {
            companyDescTextView.text = company.description
        }

        if (company.phones == null || company.phones?.isEmpty()!!) {
            callLinearLayout.visibility = View.GONE
        } else {
            // The number list is rebuilt on each click from the captured company. A null
            // displayPhone becomes an empty string, so the list keeps one entry per phone in
            // company.phones, in the same order.
            callLinearLayout.setOnClickListener {
                val phones = arrayListOf<String>()

                company.phones?.forEach { phone ->
                    val phoneNo = phone.displayPhone ?: ""
                    phones.add(phoneNo)
                }

                val dialogTitle = resources.getString(R.string.call) + " " + company.companyName

                // This fragment is passed as the callback, so the number the user picks comes back
                // through phoneClicked.
                val callDialog = CallDialog(requireContext(), dialogTitle, phones, this)

                callDialog.show()
            }
        }

        // This listener is set whatever data arrives. A missing company.companyId is passed to
        // CompanyMoreActionsFragment as an empty string.
        moreActionsLinearLayout.setOnClickListener {
            val companyMoreActionsFragment =
                CompanyMoreActionsFragment.newInstance(company.companyId ?: "")

            (requireActivity() as MainActivity).openFragment(companyMoreActionsFragment)
        }

        moreInfoTextView.setOnClickListener {
            // Uses the fragment's own argument id, not company.companyId from the response.
            val companyMoreDetailsFragment = CompanyMoreDetailsFragment.newInstance(companyId!!)
            (requireActivity() as MainActivity).openFragment(companyMoreDetailsFragment)
        }

        // The category and facility sections appear only when isAdvertiser is exactly true.
        // Otherwise all four of their views are hidden. The branches set VISIBLE explicitly, so a
        // later call with data restores views that an earlier call hid.
        if(company.isAdvertiser == true){
            if (company.categories == null || company.categories?.isEmpty()!!) {
                categoriesTitleTextView.visibility = View.GONE
                categoriesCardView.visibility = View.GONE
            } else {
                categoriesTitleTextView.visibility = View.VISIBLE
                categoriesCardView.visibility = View.VISIBLE

                // Null category names become empty strings, keeping one chip per category.
                val companyCategoriesAdapter = CompanyCategoriesAdapter(company.categories?.map { it.name ?: "" }!!)
                val flexboxLayoutManager = FlexboxLayoutManager(context)
                // When the stored language is "ar", chips are laid out right to left with
                // ROW_REVERSE. Any other value, including a null language, uses ROW. FLEX_START
                // then packs the chips toward the start of whichever direction was chosen.
                if (LocalStorageManager().language == "ar")
                {
                    flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
                } else {
                    flexboxLayoutManager.flexDirection = FlexDirection.ROW
                }
                flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                categoriesRecyclerView.layoutManager = flexboxLayoutManager
                categoriesRecyclerView.adapter = companyCategoriesAdapter
            }

            if (company.facilities == null || company.facilities?.isEmpty()!!) {
                additionalInformationTitleTextView.visibility = View.GONE
                additionalInformationCardView.visibility = View.GONE
            } else {
                additionalInformationTitleTextView.visibility = View.VISIBLE
                additionalInformationCardView.visibility = View.VISIBLE

                // Facilities are shown as a vertical list with the default item animator.
                val companyFacilitiesAdapter = CompanyFacilitiesAdapter(company.facilities!!)
                val linearLayoutManager = LinearLayoutManager(requireContext())
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                additionalInformationRecyclerView.layoutManager = linearLayoutManager
                additionalInformationRecyclerView.itemAnimator = DefaultItemAnimator()
                additionalInformationRecyclerView.adapter = companyFacilitiesAdapter
            }
        } else {
            categoriesTitleTextView.visibility = View.GONE
            categoriesCardView.visibility = View.GONE
            additionalInformationTitleTextView.visibility = View.GONE
            additionalInformationCardView.visibility = View.GONE
        }
    }

    // A day whose opening and closing times are both "00:00" is shown as closed
    private fun getDayName(company: CompanySearchResult): String = when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
            // Today's weekday comes from the device calendar. For example, if the Sunday hours are
            // from "09:00" to "17:00", the result is the open label, a newline, then the Sunday
            // label followed by " 09:00". The closing time is never shown. The day counts as
            // closed only when both times are exactly "00:00", so from "00:00" with to "17:00" is
            // shown as open at 00:00.
            Calendar.SUNDAY -> if(company.workingHours?.sunday?.from == "00:00" && company.workingHours?.sunday?.to == "00:00") {
                resources.getString(R.string.closed) + "\n" + resources.getString(
                    R.string.sunday
                )
            }
            else {
                resources.getString(R.string.open) + "\n" + resources.getString(
                    R.string.sunday
                ) + " " + company.workingHours?.sunday?.from
            }
            // Every weekday branch below follows the same rule and format as the Sunday one,
            // reading that day's hours from workingHours.
            Calendar.MONDAY -> if(company.workingHours?.monday?.from == "00:00" && company.workingHours?.monday?.to == "00:00") {
                resources.getString(R.string.closed) + "\n" + resources.getString(
                    R.string.monday
                )
            }
            else {
                resources.getString(R.string.open) + "\n" + resources.getString(
                    R.string.monday
                ) + " " + company.workingHours?.monday?.from
            }
            Calendar.TUESDAY -> if(company.workingHours?.tuesday?.from == "00:00" && company.workingHours?.tuesday?.to == "00:00") {
                resources.getString(R.string.closed) + "\n" + resources.getString(
                    R.string.tuesday
                )
            }
            else {
                resources.getString(R.string.open) + "\n" + resources.getString(
                    R.string.tuesday
                ) + " " + company.workingHours?.tuesday?.from
            }
            Calendar.WEDNESDAY -> if(company.workingHours?.wednesday?.from == "00:00" && company.workingHours?.wednesday?.to == "00:00") {
                resources.getString(R.string.closed) + "\n" + resources.getString(
                    R.string.wednesday
                )
            }
            else {
                resources.getString(R.string.open) + "\n" + resources.getString(
                    R.string.wednesday
                ) + " " + company.workingHours?.wednesday?.from
            }
            Calendar.THURSDAY -> if(company.workingHours?.thursday?.from == "00:00" && company.workingHours?.thursday?.to == "00:00") {
                resources.getString(R.string.closed) + "\n" + resources.getString(
                    R.string.thursday
                )
            }
            else {
                resources.getString(R.string.open) + "\n" + resources.getString(
                    R.string.thursday
                ) + " " + company.workingHours?.thursday?.from
            }
            Calendar.FRIDAY -> if(company.workingHours?.friday?.from == "00:00" && company.workingHours?.friday?.to == "00:00") {
                resources.getString(R.string.closed) + "\n" + resources.getString(
                    R.string.friday
                )
            }
            else {
                resources.getString(R.string.open) + "\n" + resources.getString(
                    R.string.friday
                ) + " " + company.workingHours?.friday?.from
            }
            Calendar.SATURDAY -> if(company.workingHours?.saturday?.from == "00:00" && company.workingHours?.saturday?.to == "00:00") {
                resources.getString(R.string.closed) + "\n" + resources.getString(
                    R.string.saturday
                )
            }
            else {
                resources.getString(R.string.open) + "\n" + resources.getString(
                    R.string.saturday
                ) + " " + company.workingHours?.saturday?.from
            }
            else -> ""
        }

    /**
     * Called by CallDialog with the number the user chose, which may be an empty string for a
     * phone that had no displayPhone.
     */
    override fun phoneClicked(phone: String) {
        Utils.makeCall(phone, requireContext())
    }

    companion object {
        @JvmStatic
        fun newInstance(companyId: String): CompanyDetailsFragment {
            val companyDetailsFragment = CompanyDetailsFragment()
            val args = Bundle()
            args.putString("companyId", companyId)
            companyDetailsFragment.arguments = args
            return companyDetailsFragment
        }
    }
}
