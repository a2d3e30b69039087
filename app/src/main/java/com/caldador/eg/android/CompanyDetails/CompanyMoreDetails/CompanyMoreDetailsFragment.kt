/*
 * Shows one company's full profile page. The company id comes from the fragment arguments, and
 * once the activity exists the id is sent to CompanyViewModel. Returned data is dispatched by its
 * DataTypes tag in onDataRetrieved. handleCompanyDetails binds the first company in the response.
 * It shows or hides each section, from description and categories through hours, address,
 * branches, contact links, ratings and reviews, depending on whether that section's data is
 * present. For companies that are not advertisers it also requests companies for the user's stored
 * location, and that array later fills the also-recommended list through the same dispatcher.
 * Every handler writes to the lateinit view fields, so onCreateView must have bound them before
 * any data arrives.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.afollestad.viewpagerdots.DotsIndicator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.CallDialog.CallDialog
import com.caldador.eg.android.CallDialog.CallDialogInterface
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Branches.AllBranchesFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.BusinessDesc.BusinessDescriptionFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Menu.AllMenusFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Reviews.ReviewsFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.WriteReview.WriteReviewFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyBranchesAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyBrandsAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyCategoriesAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyFacilitiesAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyMenuAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyPaymentMethodsAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyReviewsAdapter
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyWorkingHoursAdapter
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.home.adapters.HomeCompaniesAdapter
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.moreActions.CompanyMoreActionsFragment
import com.caldador.eg.models.Company
import com.caldador.eg.models.CompanyDetails

import java.net.URLEncoder

/**
 * The fragment passes itself to the list adapters and call dialogs it creates, as their click
 * target. Taps from those objects come back through companyClicked and phoneClicked.
 */
class CompanyMoreDetailsFragment : BaseFragment(), Utils.OnCompanyClick, CallDialogInterface {

    /**
     * Set only in onCreate, from the "companyId" argument that newInstance stores. It stays null
     * if the fragment was created without that argument.
     */
    private var companyId: String? = null
    /**
     * Built when the fragment object is constructed, with this fragment handed to the injector.
     * Both the details request and the also-recommended request go out through this one instance.
     */
    private val companiesViewModel: CompanyViewModel = CompanyInjector().provideCompanyViewModel(this)

    /**
     * Every lateinit view below is assigned in onCreateView. Reading one earlier throws
     * UninitializedPropertyAccessException, so all binding code depends on the view having been
     * created first.
     */
    private lateinit var backImageView: ImageView
    private lateinit var moreActionsImageView: ImageView
    private lateinit var companyNameTextView: TextView
    private lateinit var distanceTextView: TextView
    private lateinit var ratingTextView: TextView
    private lateinit var ratingLinearLayout: LinearLayout
    /**
     * Holds four tabs, created in handleCompanyDetails. Selecting a tab scrolls nestedScrollView
     * to the matching section.
     */
    private lateinit var optionsTabLayout: TabLayout
    private lateinit var businessDescCardView: CardView
    private lateinit var businessDescTitleTextView: TextView
    private lateinit var businessDescTextView: TextView
    private lateinit var categoriesTitleTextView: TextView
    private lateinit var categoriesCardView: CardView
    private lateinit var categoriesRecyclerView: RecyclerView
    private lateinit var additionalInformationTitleTextView: TextView
    private lateinit var additionalInformationCardView: CardView
    private lateinit var additionalInformationRecyclerView: RecyclerView
    private lateinit var productsAndServicesTitleTextView: TextView
    private lateinit var productsAndServicesCardView: CardView
    private lateinit var productsAndServicesRecyclerView: RecyclerView
    private lateinit var brandsTitleTextView: TextView
    private lateinit var brandsCardView: CardView
    private lateinit var brandsGridRecyclerView: RecyclerView
    private lateinit var menuTitleTextView: TextView
    private lateinit var menuCardView: CardView
    private lateinit var menuGridRecyclerView: RecyclerView
    private lateinit var seeAllMenuTextView: TextView
    private lateinit var paymentMethodsTitleTextView: TextView
    private lateinit var paymentMethodsCardView: CardView
    private lateinit var paymentMethodsRecyclerView: RecyclerView
    private lateinit var workingHoursTitleTextView: TextView
    private lateinit var workingHoursCardView: CardView
    private lateinit var workingHoursRecyclerView: RecyclerView
    private lateinit var addressTitleTextView: TextView
    private lateinit var addressCardView: CardView
    private lateinit var mapPhotoImageView: ImageView
    /**
     * A second distance label inside the address card. It does not compute anything itself; it
     * copies distanceTextView's text after that label has been filled.
     */
    private lateinit var distance2TextView: TextView
    private lateinit var addressTextView: TextView
    private lateinit var actionsLinearLayout: LinearLayout
    private lateinit var directionsLinearLayout: LinearLayout
    private lateinit var getRideLinearLayout: LinearLayout
    private lateinit var branchesTitleTextView: TextView
    private lateinit var branchesSeeAllTextView: TextView
    private lateinit var branchesCardView: CardView
    private lateinit var branchesRecyclerView: RecyclerView
    private lateinit var getInTouchTitleTextView: TextView
    private lateinit var getInTouchCardView: CardView
    private lateinit var callImageView: ImageView
    private lateinit var primaryPhoneLinearLayout: LinearLayout
    private lateinit var primaryPhoneNumberTextView: TextView
    private lateinit var secondaryPhoneLinearLayout: LinearLayout
    private lateinit var websiteLinearLayout: LinearLayout
    private lateinit var whatsAppLinearLayout: LinearLayout
    private lateinit var facebookLinearLayout: LinearLayout
    private lateinit var youtubeLinearLayout: LinearLayout
    private lateinit var instagramLinearLayout: LinearLayout
    private lateinit var linkedinLinearLayout: LinearLayout
    /**
     * Shown or hidden in handleCompanyDetails according to whether the response's ads field is
     * null, together with adsDotsIndicator.
     */
    private lateinit var adsViewPager: ViewPager
    private lateinit var adsDotsIndicator: DotsIndicator

    /**
     * The scroll container the tab listener moves, using the top offset of the first view of each
     * section.
     */
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var reviewsTitleTextView: TextView
    private lateinit var reviewsSeeAllTextView: TextView
    private lateinit var reviewsRecyclerView: RecyclerView
    private lateinit var writeReviewLinearLayout: LinearLayout

    /**
     * The rating summary block. Its visibility also decides whether selecting the reviews tab
     * scrolls at all.
     */
    private lateinit var ratingCardView: CardView
    private lateinit var companyRatingTextView: TextView
    private lateinit var ratingBar: AppCompatRatingBar
    private lateinit var companyRatingCountTextView: TextView
    private lateinit var fiveRatingLinearLayout: LinearLayout
    private lateinit var fiveRatingCountTextView: TextView
    private lateinit var fourRatingLinearLayout: LinearLayout
    private lateinit var fourRatingCountTextView: TextView
    private lateinit var threeRatingLinearLayout: LinearLayout
    private lateinit var threeRatingCountTextView: TextView
    private lateinit var twoRatingLinearLayout: LinearLayout
    private lateinit var twoRatingCountTextView: TextView
    private lateinit var oneRatingLinearLayout: LinearLayout
    private lateinit var oneRatingCountTextView: TextView

    /**
     * Hidden right away for advertisers. Otherwise it becomes visible only when a non-empty
     * companies array arrives.
     */
    private lateinit var alsoRecommendedTitleTextView: TextView
    private lateinit var alsoRecommendedRecyclerView: RecyclerView

    /**
     * Runs before onCreateView and onActivityCreated, so companyId is known before the details
     * request needs it. The key read here must match the one newInstance writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            companyId = it.getString("companyId")
        }
    }

    /**
     * Inflates the page without attaching it to container, because the fragment system attaches
     * the returned view itself. It then caches every view once, so the data handlers never need
     * findViewById again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_company_more_details, container, false)

        backImageView = view.findViewById(R.id.back_icon_image_view)
        nestedScrollView = view.findViewById(R.id.nested_scroll_view)
        callImageView = view.findViewById(R.id.call_image_view)
        moreActionsImageView = view.findViewById(R.id.more_actions_image_view)
        companyNameTextView = view.findViewById(R.id.company_name_text_view)
        distanceTextView = view.findViewById(R.id.distance_text_view)
        ratingTextView = view.findViewById(R.id.rating_text_view)
        ratingLinearLayout = view.findViewById(R.id.rating_linear_layout)
        optionsTabLayout = view.findViewById(R.id.options_tab_layout)
        businessDescCardView = view.findViewById(R.id.business_desc_card_view)
        businessDescTitleTextView = view.findViewById(R.id.business_desc_title_text_view)
        businessDescTextView = view.findViewById(R.id.business_desc_text_view)
        categoriesTitleTextView = view.findViewById(R.id.categories_title_text_view)
        categoriesCardView = view.findViewById(R.id.categories_card_view)
        categoriesRecyclerView = view.findViewById(R.id.categories_recycler_view)
        additionalInformationTitleTextView = view.findViewById(R.id.additional_information_title_text_view)
        additionalInformationCardView = view.findViewById(R.id.additional_information_card_view)
        additionalInformationRecyclerView = view.findViewById(R.id.additional_information_recycler_view)
        productsAndServicesTitleTextView = view.findViewById(R.id.products_and_services_title_text_view)
        productsAndServicesCardView = view.findViewById(R.id.products_and_services_card_view)
        productsAndServicesRecyclerView = view.findViewById(R.id.products_and_services_recycler_view)
        brandsTitleTextView = view.findViewById(R.id.brands_title_text_view)
        brandsCardView = view.findViewById(R.id.brands_card_view)
        brandsGridRecyclerView = view.findViewById(R.id.brands_grid_recycler_view)
        menuTitleTextView = view.findViewById(R.id.menu_title_text_view)
        menuCardView = view.findViewById(R.id.menu_card_view)
        menuGridRecyclerView = view.findViewById(R.id.menu_grid_recycler_view)
        seeAllMenuTextView = view.findViewById(R.id.see_all_menu_text_view)
        paymentMethodsTitleTextView = view.findViewById(R.id.payment_methods_title_text_view)
        paymentMethodsCardView = view.findViewById(R.id.payment_methods_card_view)
        paymentMethodsRecyclerView = view.findViewById(R.id.payment_methods_recycler_view)
        workingHoursTitleTextView = view.findViewById(R.id.working_hours_title_text_view)
        workingHoursCardView = view.findViewById(R.id.working_hours_card_view)
        workingHoursRecyclerView = view.findViewById(R.id.working_hours_recycler_view)
        addressTitleTextView = view.findViewById(R.id.address_title_text_view)
        addressCardView = view.findViewById(R.id.address_card_view)
        mapPhotoImageView = view.findViewById(R.id.map_photo_image_view)
        // Uses the id distance_text_view2, which is different from the header's
        // distance_text_view. Mixing up the two ids would bind the header label twice.
        distance2TextView = view.findViewById(R.id.distance_text_view2)
        addressTextView = view.findViewById(R.id.address_text_view)
        actionsLinearLayout = view.findViewById(R.id.actions_linear_layout)
        directionsLinearLayout = view.findViewById(R.id.direction_linear_layout)
        getRideLinearLayout = view.findViewById(R.id.get_ride_linear_layout)
        branchesTitleTextView = view.findViewById(R.id.branches_title_text_view)
        branchesSeeAllTextView = view.findViewById(R.id.see_all_branches_text_view)
        branchesCardView = view.findViewById(R.id.branches_card_view)
        branchesRecyclerView = view.findViewById(R.id.branches_recycler_view)
        getInTouchTitleTextView = view.findViewById(R.id.get_in_touch_title_text_view)
        getInTouchCardView = view.findViewById(R.id.get_in_touch_card_view)
        primaryPhoneLinearLayout = view.findViewById(R.id.primary_phone_number_linear_layout)
        primaryPhoneNumberTextView = view.findViewById(R.id.primary_phone_number_text_view)
        secondaryPhoneLinearLayout = view.findViewById(R.id.secondary_phone_number_linear_layout)
        websiteLinearLayout = view.findViewById(R.id.website_linear_layout)
        whatsAppLinearLayout = view.findViewById(R.id.whats_linear_layout)
        facebookLinearLayout = view.findViewById(R.id.facebook_linear_layout)
        youtubeLinearLayout = view.findViewById(R.id.youtube_linear_layout)
        instagramLinearLayout = view.findViewById(R.id.instagram_linear_layout)
        linkedinLinearLayout = view.findViewById(R.id.linkedin_linear_layout)
        adsViewPager = view.findViewById(R.id.ads_view_pager)
        adsDotsIndicator = view.findViewById(R.id.ads_dots_pager_indicator)

        ratingCardView = view.findViewById(R.id.rating_card_view)
        companyRatingTextView = view.findViewById(R.id.company_rating_text_view)
        ratingBar = view.findViewById(R.id.rating_bar)
        companyRatingCountTextView = view.findViewById(R.id.company_rating_count_text_view)
        fiveRatingLinearLayout = view.findViewById(R.id.five_rating_linear_layout)
        fiveRatingCountTextView = view.findViewById(R.id.five_rating_count_text_view)
        fourRatingLinearLayout = view.findViewById(R.id.four_rating_linear_layout)
        fourRatingCountTextView = view.findViewById(R.id.four_rating_count_text_view)
        threeRatingLinearLayout = view.findViewById(R.id.three_rating_linear_layout)
        threeRatingCountTextView = view.findViewById(R.id.three_rating_count_text_view)
        twoRatingLinearLayout = view.findViewById(R.id.two_rating_linear_layout)
        twoRatingCountTextView = view.findViewById(R.id.two_rating_count_text_view)
        oneRatingLinearLayout = view.findViewById(R.id.one_rating_linear_layout)
        oneRatingCountTextView = view.findViewById(R.id.one_rating_count_text_view)
        reviewsTitleTextView = view.findViewById(R.id.reviews_title_text_view)
        reviewsSeeAllTextView = view.findViewById(R.id.see_all_reviews_text_view)
        reviewsRecyclerView = view.findViewById(R.id.reviews_recycler_view)
        // Its click listener is set for every bound company, but it is made visible only when the
        // company has at least one review.
        writeReviewLinearLayout = view.findViewById(R.id.write_review_linear_layout)

        alsoRecommendedTitleTextView = view.findViewById(R.id.also_recommend_title_text_view)
        alsoRecommendedRecyclerView = view.findViewById(R.id.also_recommended_recycler_view)

        return view
    }

    /**
     * Loading starts here rather than in onCreate, so the views exist by the time a result is
     * bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // companyId!! throws if the argument was never supplied. The id is passed through
        // Utils.encrypt, and URLEncoder.encode then escapes any URL-reserved characters in that
        // output before the request is made.
        companiesViewModel.getCompanyDetails(URLEncoder.encode(Utils.encrypt(companyId!!)))

        backImageView.setOnClickListener {
            // Delegates to the activity's normal back handling instead of popping a specific
            // fragment.
            requireActivity().onBackPressed()
        }
    }

    /**
     * Routes each result by its DataTypes tag. Company details go to handleCompanyDetails and a
     * companies array goes to the also-recommended list; every other type is ignored.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        when (dataType) {
            DataTypes.COMPANY_DETAILS_OBJECT -> {
                handleCompanyDetails(data as CompanyDetails)
            }
            // An unchecked cast: the tag alone decides that data is treated as ArrayList<Company>.
            DataTypes.COMPANIES_ARRAY -> {
                handleAlsoRecommendedCompaniesArray(data as ArrayList<Company>)
            }
            else -> {
            }
        }
    }

    /**
     * Creates the tab strip and then binds every section from the first company. Most sections
     * follow the same rule: null or empty data sets the title and card to GONE, and anything else
     * sets them to VISIBLE with a freshly built adapter and layout manager.
     */
    private fun handleCompanyDetails(companyDetails: CompanyDetails) {
        // These calls fix tab positions 0 to 3: about, address, contact, reviews. The listener
        // below matches tabs by position only, so reordering these calls means changing its when
        // branches too.
        optionsTabLayout.addTab(optionsTabLayout.newTab().setText(R.string.aboutCaps))
        optionsTabLayout.addTab(optionsTabLayout.newTab().setText(R.string.addressCaps))
        optionsTabLayout.addTab(optionsTabLayout.newTab().setText(R.string.contactCaps))
        optionsTabLayout.addTab(optionsTabLayout.newTab().setText(R.string.reviewsCaps))

        // Only onTabSelected acts, so tapping the tab that is already selected does not scroll
        // again. Each branch scrolls to the top of its section's first view and does nothing while
        // that view is hidden. For example, the reviews tab stays still when the company has no
        // rating.
        optionsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        if (businessDescTitleTextView.visibility == View.VISIBLE) {
                            nestedScrollView.smoothScrollTo(0, businessDescTitleTextView.top)
                        }
                    }
                    1 -> {
                        if (addressTitleTextView.visibility == View.VISIBLE) {
                            nestedScrollView.smoothScrollTo(0, addressTitleTextView.top)
                        }
                    }
                    2 -> {
                        if (getInTouchTitleTextView.visibility == View.VISIBLE) {
                            nestedScrollView.smoothScrollTo(0, getInTouchTitleTextView.top)
                        }
                    }
                    3 -> {
                        if (ratingCardView.visibility == View.VISIBLE) {
                            nestedScrollView.smoothScrollTo(0, ratingCardView.top)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Only the first company in the response is bound. A null or empty list skips every
        // section below and leaves the layout's defaults showing.
        companyDetails.companies?.firstOrNull()?.let { company ->

            if (company.isAdvertiser == true) {
                // Advertiser companies never request or show also-recommended companies, so both
                // views are hidden and no COMPANIES_ARRAY result is expected.
                alsoRecommendedTitleTextView.visibility = View.GONE
                alsoRecommendedRecyclerView.visibility = View.GONE
            } else {
                //---------------------------------------Get Also Recommended Companies
                companiesViewModel.getHomeCompanies(
                    Utils.encrypt(LocalStorageManager().userLocation.first.toString()),
                    Utils.encrypt(LocalStorageManager().userLocation.second.toString())
                )
            }

            companyNameTextView.text = company.companyName

            // Utils.getDistance is called only when the company has coordinates; otherwise the
            // label reads N/A. The address section later copies this label's text, so this step
            // must run before it.
            if (company.latLng != null) {
                distanceTextView.text = Utils.getDistance(company, requireContext())
            } else {
                distanceTextView.text = "N/A"
            }

            // Opens the more-actions screen for this company. A missing companyId is passed as an
            // empty string instead of blocking the tap.
            moreActionsImageView.setOnClickListener {
                (requireActivity() as MainActivity).openFragment(
                    CompanyMoreActionsFragment.newInstance(company.companyId ?: "")
                )
            }

            // All three phone entry points start hidden, so they appear only when the phone list
            // has at least one entry.
            callImageView.visibility = View.GONE
            primaryPhoneLinearLayout.visibility = View.GONE
            secondaryPhoneLinearLayout.visibility = View.GONE
            company.phones?.let { phones ->
                if (phones.isNotEmpty()) {

                    callImageView.visibility = View.VISIBLE
                    primaryPhoneLinearLayout.visibility = View.VISIBLE

                    // The header call icon offers just the first phone. A null displayPhone
                    // becomes an empty-string entry in the dialog.
                    callImageView.setOnClickListener {
                        val phonesArray = ArrayList<String>()
                        phonesArray.add(phones[0].displayPhone ?: "")

                        CallDialog(
                            requireContext(),
                            resources.getString(R.string.call) + " " + company.companyName,
                            phonesArray,
                            this
                        ).show()
                    }

                    // Splits on spaces and uses the first two pieces. For example, "+20 1234567"
                    // is shown as "+20 1234567" in English and as "1234567 +20" when the stored
                    // language is "ar".
                    val phoneSplitter = phones[0].displayPhone?.split(" ")
                    // A number with no space splits into a single piece. In that case the primary
                    // phone text view keeps whatever text the layout gave it.
                    if ((phoneSplitter?.size ?: 0) > 1) {
                        if (LocalStorageManager().language == "ar") {
                            primaryPhoneNumberTextView.text = phoneSplitter!![1] + " " + phoneSplitter[0]
                        } else {
                            primaryPhoneNumberTextView.text = phoneSplitter!![0] + " " + phoneSplitter[1]
                        }
                    }

                    // Opens the same one-number dialog as the header call icon.
                    primaryPhoneLinearLayout.setOnClickListener {
                        val list = ArrayList<String>()
                        list.add(phones[0].displayPhone ?: "")

                        CallDialog(
                            requireContext(),
                            resources.getString(R.string.call) + " " + company.companyName,
                            list,
                            this
                        ).show()
                    }

                    // The secondary row appears only for two or more phones. With three phones,
                    // its dialog lists phones 2 and 3, because subList(1, size) leaves out the
                    // first phone, which has its own row.
                    if (phones.size > 1) {

                        secondaryPhoneLinearLayout.visibility = View.VISIBLE

                        secondaryPhoneLinearLayout.setOnClickListener {
                            val list = ArrayList<String>()

                            phones.subList(1, phones.size).forEach {
                                list.add(it.displayPhone ?: "")
                            }

                            CallDialog(
                                requireContext(),
                                resources.getString(R.string.call) + " " + company.companyName,
                                list,
                                this
                            ).show()
                        }
                    }
                }
            }

            // Only a null description hides the section; an empty string still shows an empty
            // card. Tapping the card opens the full description, and the !! there holds because
            // this branch runs only for a non-null value.
            if (company.shortDesc == null) {
                businessDescTitleTextView.visibility = View.GONE
                businessDescCardView.visibility = View.GONE
            } else {
                businessDescTitleTextView.visibility = View.VISIBLE
                businessDescCardView.visibility = View.VISIBLE

                businessDescTextView.text = company.shortDesc
                businessDescCardView.setOnClickListener {
                    (requireActivity() as MainActivity).openFragment(
                        BusinessDescriptionFragment.newInstance(company.shortDesc!!)
                    )
                }
            }

            // let on a nullable list passes null through to the lambda, so isNullOrEmpty covers
            // both a missing list and an empty one.
            company.categories.let { list ->
                if (list.isNullOrEmpty()) {
                    categoriesTitleTextView.visibility = View.GONE
                    categoriesCardView.visibility = View.GONE
                } else {
                    categoriesTitleTextView.visibility = View.VISIBLE
                    categoriesCardView.visibility = View.VISIBLE

                    // The adapter receives plain names; a null name becomes an empty string, so
                    // the item count stays equal to the list size.
                    val adapter = CompanyCategoriesAdapter(list.map { it.name ?: "" })

                    // Flexbox wraps the chips onto new lines as needed. When the stored language
                    // is "ar", ROW_REVERSE makes them flow right to left.
                    val flexboxLayoutManager = FlexboxLayoutManager(context)
                    if (LocalStorageManager().language == "ar") {
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
                    } else {
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW
                    }

                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

                    categoriesRecyclerView.layoutManager = flexboxLayoutManager
                    categoriesRecyclerView.adapter = adapter
                }
            }

            company.facilities.let { list ->
                if (list.isNullOrEmpty()) {
                    additionalInformationTitleTextView.visibility = View.GONE
                    additionalInformationCardView.visibility = View.GONE
                } else {
                    additionalInformationTitleTextView.visibility = View.VISIBLE
                    additionalInformationCardView.visibility = View.VISIBLE

                    // Facilities are handed to the adapter as whole objects, in a vertical list.
                    val adapter = CompanyFacilitiesAdapter(list)

                    val linearLayoutManager = LinearLayoutManager(requireContext())
                    linearLayoutManager.orientation = RecyclerView.VERTICAL

                    additionalInformationRecyclerView.layoutManager = linearLayoutManager
                    additionalInformationRecyclerView.itemAnimator = DefaultItemAnimator()
                    additionalInformationRecyclerView.adapter = adapter
                }
            }

            company.products.let { list ->
                if (list.isNullOrEmpty()) {
                    productsAndServicesTitleTextView.visibility = View.GONE
                    productsAndServicesCardView.visibility = View.GONE
                } else {
                    productsAndServicesTitleTextView.visibility = View.VISIBLE
                    productsAndServicesCardView.visibility = View.VISIBLE

                    // Appends the count to whatever text the title already has, with no space
                    // inserted. For example, a list of 4 items adds "(4)" directly after the
                    // existing title text.
                    productsAndServicesTitleTextView.text = "${productsAndServicesTitleTextView.text}(${list.size})"

                    // Product names reuse the category chip adapter and the same direction rule
                    // for "ar".
                    val adapter = CompanyCategoriesAdapter(list.map { it.name ?: "" })

                    val flexboxLayoutManager = FlexboxLayoutManager(context)
                    if (LocalStorageManager().language == "ar") {
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
                    } else {
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW
                    }

                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

                    productsAndServicesRecyclerView.layoutManager = flexboxLayoutManager
                    productsAndServicesRecyclerView.adapter = adapter
                }
            }

            company.brands.let { list ->
                if (list.isNullOrEmpty()) {
                    brandsTitleTextView.visibility = View.GONE
                    brandsCardView.visibility = View.GONE
                } else {
                    brandsTitleTextView.visibility = View.VISIBLE
                    brandsCardView.visibility = View.VISIBLE

                    // Uses the same count suffix as the products title, for example "(7)" for
                    // seven brands.
                    brandsTitleTextView.text = "${brandsTitleTextView.text}(${list.size})"

                    val adapter = CompanyBrandsAdapter(list, requireContext())

                    // A three-column vertical grid. For example, 7 brands fill rows of 3, 3 and 1.
                    val gridLayoutManager = GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false)
                    brandsGridRecyclerView.layoutManager = gridLayoutManager
                    brandsGridRecyclerView.itemAnimator = DefaultItemAnimator()
                    brandsGridRecyclerView.adapter = adapter
                }
            }

            company.menu.let { list ->
                if (list.isNullOrEmpty()) {
                    menuTitleTextView.visibility = View.GONE
                    menuCardView.visibility = View.GONE
                    seeAllMenuTextView.visibility = View.GONE
                } else {
                    menuTitleTextView.visibility = View.VISIBLE
                    menuCardView.visibility = View.VISIBLE
                    seeAllMenuTextView.visibility = View.VISIBLE

                    // "See all" passes the menu image URLs as a new ArrayList. A null image
                    // becomes an empty string, so the positions still line up with the menu
                    // entries.
                    seeAllMenuTextView.setOnClickListener {
                        (requireActivity() as MainActivity).openFragment(
                            AllMenusFragment.newInstance(ArrayList(list.map { it.image ?: "" }))
                        )
                    }

                    // The preview grid gets the same image list as the "See all" screen, laid out
                    // three per row.
                    val adapter = CompanyMenuAdapter(list.map { it.image ?: "" }, requireContext())

                    val gridLayoutManager = GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false)
                    menuGridRecyclerView.layoutManager = gridLayoutManager
                    menuGridRecyclerView.itemAnimator = DefaultItemAnimator()
                    menuGridRecyclerView.adapter = adapter
                }
            }

            company.paymentOptions.let { list ->
                if (list.isNullOrEmpty()) {
                    paymentMethodsTitleTextView.visibility = View.GONE
                    paymentMethodsCardView.visibility = View.GONE
                } else {
                    paymentMethodsTitleTextView.visibility = View.VISIBLE
                    paymentMethodsCardView.visibility = View.VISIBLE

                    // Payment options are handed to the adapter as whole objects, in a vertical
                    // list.
                    val adapter = CompanyPaymentMethodsAdapter(list, requireContext())

                    val linearLayoutManager = LinearLayoutManager(requireContext())
                    linearLayoutManager.orientation = RecyclerView.VERTICAL

                    paymentMethodsRecyclerView.layoutManager = linearLayoutManager
                    paymentMethodsRecyclerView.itemAnimator = DefaultItemAnimator()
                    paymentMethodsRecyclerView.adapter = adapter
                }
            }

            // Only an explicit true shows the hours, so a null showWorkingHours hides the section
            // just as false does.
            if (company.showWorkingHours == true) {

                workingHoursTitleTextView.visibility = View.VISIBLE
                workingHoursCardView.visibility = View.VISIBLE

                // One entry per day, added from Sunday through Saturday in that order. The adapter
                // therefore always receives seven rows.
                val workingHours = arrayListOf<WorkingDay>()

                // A day counts as closed only when both from and to equal "00:00"; it then gets
                // the closed string and a true flag. Otherwise the two times are joined, so from
                // "09:00" and to "17:00" become "09:00 - 17:00" with a false flag.
                val sundayFrom = company.workingHours?.sunday?.from
                val sundayTo = company.workingHours?.sunday?.to
                if (sundayFrom == "00:00" && sundayTo == "00:00") {
                    workingHours.add(WorkingDay(resources.getString(R.string.sunday), resources.getString(R.string.closed), true))
                } else {
                    workingHours.add(WorkingDay(resources.getString(R.string.sunday), "$sundayFrom - $sundayTo", false))
                }

                val mondayFrom = company.workingHours?.monday?.from
                val mondayTo = company.workingHours?.monday?.to
                if (mondayFrom == "00:00" && mondayTo == "00:00") {
                    workingHours.add(WorkingDay(resources.getString(R.string.monday), resources.getString(R.string.closed), true))
                } else {
                    workingHours.add(WorkingDay(resources.getString(R.string.monday), "$mondayFrom - $mondayTo", false))
                }

                val tuesdayFrom = company.workingHours?.tuesday?.from
                val tuesdayTo = company.workingHours?.tuesday?.to
                if (tuesdayFrom == "00:00" && tuesdayTo == "00:00") {
                    workingHours.add(WorkingDay(resources.getString(R.string.tuesday), resources.getString(R.string.closed), true))
                } else {
                    workingHours.add(WorkingDay(resources.getString(R.string.tuesday), "$tuesdayFrom - $tuesdayTo", false))
                }

                val wednesdayFrom = company.workingHours?.wednesday?.from
                val wednesdayTo = company.workingHours?.wednesday?.to
                if (wednesdayFrom == "00:00" && wednesdayTo == "00:00") {
                    workingHours.add(WorkingDay(resources.getString(R.string.wednesday), resources.getString(R.string.closed), true))
                } else {
                    workingHours.add(WorkingDay(resources.getString(R.string.wednesday), "$wednesdayFrom - $wednesdayTo", false))
                }

                val thursdayFrom = company.workingHours?.thursday?.from
                val thursdayTo = company.workingHours?.thursday?.to
                if (thursdayFrom == "00:00" && thursdayTo == "00:00") {
                    workingHours.add(WorkingDay(resources.getString(R.string.thursday), resources.getString(R.string.closed), true))
                } else {
                    workingHours.add(WorkingDay(resources.getString(R.string.thursday), "$thursdayFrom - $thursdayTo", false))
                }

                val fridayFrom = company.workingHours?.friday?.from
                val fridayTo = company.workingHours?.friday?.to
                if (fridayFrom == "00:00" && fridayTo == "00:00") {
                    workingHours.add(WorkingDay(resources.getString(R.string.friday), resources.getString(R.string.closed), true))
                } else {
                    workingHours.add(WorkingDay(resources.getString(R.string.friday), "$fridayFrom - $fridayTo", false))
                }

                val saturdayFrom = company.workingHours?.saturday?.from
                val saturdayTo = company.workingHours?.saturday?.to
                if (saturdayFrom == "00:00" && saturdayTo == "00:00") {
                    workingHours.add(WorkingDay(resources.getString(R.string.saturday), resources.getString(R.string.closed), true))
                } else {
                    workingHours.add(WorkingDay(resources.getString(R.string.saturday), "$saturdayFrom - $saturdayTo", false))
                }

                // The adapter receives the seven WorkingDay rows built above, in a vertical list.
                val adapter = CompanyWorkingHoursAdapter(workingHours, requireContext())

                val linearLayoutManager = LinearLayoutManager(requireContext())
                linearLayoutManager.orientation = RecyclerView.VERTICAL

                workingHoursRecyclerView.layoutManager = linearLayoutManager
                workingHoursRecyclerView.itemAnimator = DefaultItemAnimator()
                workingHoursRecyclerView.adapter = adapter

            } else {
                workingHoursTitleTextView.visibility = View.GONE
                workingHoursCardView.visibility = View.GONE
            }

            // The address section starts hidden and is shown only when the company has an address
            // object.
            addressTitleTextView.visibility = View.GONE
            addressCardView.visibility = View.GONE

            company.address?.let {
                addressTitleTextView.visibility = View.VISIBLE
                addressCardView.visibility = View.VISIBLE

                addressTextView.text = it.address
                // Reuses the already computed header distance, or "N/A", instead of calling
                // Utils.getDistance a second time.
                distance2TextView.text = distanceTextView.text

                // Builds a static map image request centred on the company's coordinates, with the
                // latitude and longitude inserted into the query as text.
                val imageUrl = "http://maps.google.com/maps/api/staticmap?center=${company.latLng?.latitude},${company.latLng?.longitude}&zoom=20&size=640x480&scale=2&maptype=hybrid&key=YOUR_MAPS_API_KEY"

                Glide
                    .with(requireContext())
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false from both callbacks tells Glide the event was not
                        // consumed. Glide then applies the loaded image, or its normal failure
                        // handling, to mapPhotoImageView itself.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(mapPhotoImageView)

                // Directions start from the stored user location, with 0.0 used for any missing
                // user coordinate. The row is removed entirely when the company has no
                // coordinates.
                if (company.latLng != null) {
                    directionsLinearLayout.setOnClickListener {
                        Utils.openMapDirections(
                            LocalStorageManager().userLocation.first ?: 0.0,
                            LocalStorageManager().userLocation.second ?: 0.0,
                            (company.latLng?.latitude?.toDouble() ?: 0.0),
                            (company.latLng?.longitude?.toDouble() ?: 0.0),
                            requireContext()
                        )
                    }
                } else {
                    directionsLinearLayout.visibility = View.GONE
                }

                getRideLinearLayout.setOnClickListener {
                }
            }

            // The branch list is passed both to the preview adapter and, unchanged, to the full
            // branches screen.
            company.branches.let { list ->
                if (list.isNullOrEmpty()) {
                    branchesTitleTextView.visibility = View.GONE
                    branchesCardView.visibility = View.GONE
                    branchesSeeAllTextView.visibility = View.GONE
                } else {
                    branchesTitleTextView.visibility = View.VISIBLE
                    branchesCardView.visibility = View.VISIBLE
                    branchesSeeAllTextView.visibility = View.VISIBLE

                    branchesSeeAllTextView.setOnClickListener {
                        (requireActivity() as MainActivity).openFragment(
                            AllBranchesFragment.newInstance(list)
                        )
                    }

                    // This fragment is passed to the adapter as its click target.
                    val adapter = CompanyBranchesAdapter(list, this)

                    val linearLayoutManager = LinearLayoutManager(requireContext())
                    linearLayoutManager.orientation = RecyclerView.VERTICAL

                    branchesRecyclerView.layoutManager = linearLayoutManager
                    branchesRecyclerView.itemAnimator = DefaultItemAnimator()
                    branchesRecyclerView.adapter = adapter
                }
            }

            // Each web or social row is shown only for a non-empty value. When the urls object
            // itself is null, the elvis branch below hides all six rows.
            company.urls?.let {
                if (it.website.isNullOrEmpty()) {
                    websiteLinearLayout.visibility = View.GONE
                } else {
                    websiteLinearLayout.visibility = View.VISIBLE

                    // Inside the listener, "it" is still the urls object captured by the enclosing
                    // let, so a tap reads the same value that was checked just above.
                    websiteLinearLayout.setOnClickListener { it1 ->
                        Utils.openURL(it.website!!, requireContext())
                    }
                }

                if (it.dotTel.isNullOrEmpty()) {
                    whatsAppLinearLayout.visibility = View.GONE
                } else {
                    whatsAppLinearLayout.visibility = View.VISIBLE

                    // dotTel is appended as the phone parameter of a WhatsApp send link, which is
                    // opened through Utils.openURL like the other links.
                    whatsAppLinearLayout.setOnClickListener { it1 ->
                        Utils.openURL("https://api.whatsapp.com/send?phone=${it.dotTel!!}", requireContext())
                    }
                }

                if (it.facebook.isNullOrEmpty()) {
                    facebookLinearLayout.visibility = View.GONE
                } else {
                    facebookLinearLayout.visibility = View.VISIBLE

                    facebookLinearLayout.setOnClickListener { it1 ->
                        Utils.openURL(it.facebook!!, requireContext())
                    }
                }

                if (it.youtube.isNullOrEmpty()) {
                    youtubeLinearLayout.visibility = View.GONE
                } else {
                    youtubeLinearLayout.visibility = View.VISIBLE

                    youtubeLinearLayout.setOnClickListener { it1 ->
                        Utils.openURL(it.youtube!!, requireContext())
                    }
                }

                if (it.instagram.isNullOrEmpty()) {
                    instagramLinearLayout.visibility = View.GONE
                } else {
                    instagramLinearLayout.visibility = View.VISIBLE

                    instagramLinearLayout.setOnClickListener { it1 ->
                        Utils.openURL(it.instagram!!, requireContext())
                    }
                }

                if (it.linkedIn.isNullOrEmpty()) {
                    linkedinLinearLayout.visibility = View.GONE
                } else {
                    linkedinLinearLayout.visibility = View.VISIBLE

                    linkedinLinearLayout.setOnClickListener { it1 ->
                        Utils.openURL(it.linkedIn!!, requireContext())
                    }
                }
            } ?: kotlin.run {
                websiteLinearLayout.visibility = View.GONE
                whatsAppLinearLayout.visibility = View.GONE
                facebookLinearLayout.visibility = View.GONE
                youtubeLinearLayout.visibility = View.GONE
                instagramLinearLayout.visibility = View.GONE
                linkedinLinearLayout.visibility = View.GONE
            }

            // Only null hides the ads; an empty ads list still counts as present and shows the
            // pager and dots.
            if (companyDetails.ads == null) {
                adsViewPager.visibility = View.GONE
                adsDotsIndicator.visibility = View.GONE
            } else {
                adsViewPager.visibility = View.VISIBLE
                adsDotsIndicator.visibility = View.VISIBLE
            }

            // With no rating, the summary card collapses with GONE, while the header rating row
            // uses INVISIBLE and so keeps its space in the header layout.
            if (company.rating == null) {
                ratingCardView.visibility = View.GONE

                ratingLinearLayout.visibility = View.INVISIBLE
            } else {
                ratingCardView.visibility = View.VISIBLE

                ratingLinearLayout.visibility = View.VISIBLE

                ratingTextView.text = company.rating
                companyRatingTextView.text = company.rating
                // The header label and the summary both show the rating text as given. The bar
                // uses that text converted to a float, with 0 when rating is null.
                ratingBar.rating = company.rating?.toFloat() ?: 0f
                // The summary reads as the review count followed by the R.string.ratings text.
                companyRatingCountTextView.text = "${company.numberOfReviews} ${resources.getString(R.string.ratings)}"
            }

            // Besides showing the list, a non-empty reviews list is what makes the write-review
            // row visible.
            company.reviews.let { list ->
                if (list.isNullOrEmpty()) {
                    reviewsTitleTextView.visibility = View.GONE
                    reviewsSeeAllTextView.visibility = View.GONE
                    reviewsRecyclerView.visibility = View.GONE
                } else {
                    reviewsTitleTextView.visibility = View.VISIBLE
                    reviewsSeeAllTextView.visibility = View.VISIBLE
                    reviewsRecyclerView.visibility = View.VISIBLE
                    writeReviewLinearLayout.visibility = View.VISIBLE

                    // company.reviews!! is the same list this branch already found to be
                    // non-empty. It is copied into an ArrayList for the reviews screen.
                    reviewsSeeAllTextView.setOnClickListener {
                        (requireActivity() as MainActivity).openFragment(
                            ReviewsFragment.newInstance(ArrayList(company.reviews!!))
                        )
                    }

                    // The title becomes the number of reviews followed by the R.string.reviews
                    // text, so three reviews give "3 " followed by that text.
                    reviewsTitleTextView.text = "${list.size} ${resources.getString(R.string.reviews)}"

                    val adapter = CompanyReviewsAdapter(list, true, requireContext())

                    val linearLayoutManager = LinearLayoutManager(requireContext())
                    // Reviews scroll sideways as a horizontal carousel, unlike the other lists on
                    // this page.
                    linearLayoutManager.orientation = RecyclerView.HORIZONTAL

                    reviewsRecyclerView.layoutManager = linearLayoutManager
                    reviewsRecyclerView.itemAnimator = DefaultItemAnimator()
                    reviewsRecyclerView.adapter = adapter
                }
            }

            // A stored user opens the review form with this company's id and name, with missing
            // values passed as empty strings. Without a stored user, the activity shows its login
            // view instead.
            writeReviewLinearLayout.setOnClickListener {
                if (LocalStorageManager().user != null) {
                    (requireActivity() as MainActivity).openFragment(
                        WriteReviewFragment.newInstance(
                            company.companyId ?: "",
                            company.companyName ?: ""
                        )
                    )
                } else {
                    (requireActivity() as MainActivity).showLoginView()
                }
            }
        }
    }

    /**
     * Handles the also-recommended result. An empty array changes nothing, so the title and list
     * keep whatever visibility they already had. The adapter is created only while the fragment
     * has a context; otherwise the list is given a null adapter.
     */
    private fun handleAlsoRecommendedCompaniesArray(companies: ArrayList<Company>) {
        if (companies.size > 0) {
            alsoRecommendedRecyclerView.visibility = View.VISIBLE
            alsoRecommendedTitleTextView.visibility = View.VISIBLE

            val adapter = context?.let { HomeCompaniesAdapter(companies, it, this) }
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            alsoRecommendedRecyclerView.layoutManager = linearLayoutManager
            alsoRecommendedRecyclerView.itemAnimator = DefaultItemAnimator()
            alsoRecommendedRecyclerView.adapter = adapter
        }
    }

    /**
     * Opens the standard company details screen for the tapped company. A null id is ignored.
     */
    override fun companyClicked(companyId: String?) {
        companyId?.let {
            (requireActivity() as MainActivity).openFragment(CompanyDetailsFragment.newInstance(it))
        }
    }

    /**
     * CallDialogInterface callback for the number chosen in any of the call dialogs opened above.
     * It hands that number to Utils.makeCall.
     */
    override fun phoneClicked(phone: String) {
        Utils.makeCall(phone, requireContext())
    }

    /**
     * The expected way to create this fragment. It stores the id under the same "companyId" key
     * that onCreate reads, so onActivityCreated has a non-null id.
     */
    companion object {
        @JvmStatic
        fun newInstance(companyId: String) =
            CompanyMoreDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("companyId", companyId)
                }
            }
    }
}
