/*
 * Builds the home screen, which shows top categories, nearby or recommended companies, popular
 * brands and previous searches. On first creation it opens a location-permission dialog if no
 * permission has been recorded. Once permission is settled, getData sends the category, company
 * and brand requests and reads previous searches directly. Results come back through
 * onDataRetrieved, which hands each DataTypes value to a handler that fills the category tiles or
 * builds a RecyclerView and reveals its section. Every tap first resets the shared
 * Singleton.searchCriteria and then fills it before opening search results or switching the
 * MainActivity bottom tab.
 */
package com.caldador.eg.android.home

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.caldador.eg.Brand.BrandInjector
import com.caldador.eg.Brand.BrandViewModel
import com.caldador.eg.Categories.CategoriesInjector
import com.caldador.eg.Categories.CategoriesViewModel
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Search.SearchInjector
import com.caldador.eg.Search.SearchViewModel
import com.caldador.eg.Singleton
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.CompanyDetailsFragment
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionDialog
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionInterface
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.home.adapters.BrandsAdapter
import com.caldador.eg.android.home.adapters.HomeCompaniesAdapter
import com.caldador.eg.android.home.adapters.HomePreviousSearchAdapter
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.searchResults.SearchResultsFragment
import com.caldador.eg.models.Brand
import com.caldador.eg.models.Company
import com.caldador.eg.models.TopCategory

import kotlin.jvm.JvmStatic

/**
 * Serves as the callback target for the permission dialog (requestLocationPermission,
 * denyLocationPermission) and for company rows (companyClicked), and overrides onDataRetrieved to
 * receive view-model results.
 */
class HomeFragment : BaseFragment(), LocationPermissionInterface, Utils.OnCompanyClick {

    private lateinit var moreLinearLayout: LinearLayout
    /**
     * The seven image views pair with the seven name text views by number, and entry i of the
     * top-categories list fills pair i+1.
     */
    private lateinit var category1PhotoImageView: ImageView
    private lateinit var category2PhotoImageView: ImageView
    private lateinit var category3PhotoImageView: ImageView
    private lateinit var category4PhotoImageView: ImageView
    private lateinit var category5PhotoImageView: ImageView
    private lateinit var category6PhotoImageView: ImageView
    private lateinit var category7PhotoImageView: ImageView
    private lateinit var category1NameTextView: TextView
    private lateinit var category2NameTextView: TextView
    private lateinit var category3NameTextView: TextView
    private lateinit var category4NameTextView: TextView
    private lateinit var category5NameTextView: TextView
    private lateinit var category6NameTextView: TextView

    /**
     * The view models are created when the fragment object is constructed, before any view exists,
     * and this fragment is passed to each of them; requests are only sent from getData, after
     * onCreateView has bound the views that the handlers write to.
     */
    private val categoriesViewModel =
        CategoriesInjector().provideCategoriesViewModel(this)
    private val companiesViewModel = CompanyInjector().provideCompanyViewModel(this)
    private val brandsViewModel = BrandInjector().provideBrandViewModel(this)
    private val searchViewModel = SearchInjector().provideSearchViewModel(this)

    private lateinit var nearByRecommendedCardView: CardView
    private lateinit var nearByRecommendedRecyclerView: RecyclerView
    private lateinit var searchCardView: CardView
    private lateinit var category7NameTextView: TextView
    private lateinit var nearByRecommendedTextView: TextView
    private lateinit var seeAllButton: Button
    private lateinit var popularBrandsTextView: TextView
    private lateinit var popularBrandsRecyclerView: RecyclerView
    private lateinit var previousSearchCardView: CardView
    private lateinit var manageButton: Button
    private lateinit var previousSearchRecyclerView: RecyclerView
    /**
     * Assigned only inside getLastSavedLocation, so it stays uninitialised on paths where
     * permission is never granted.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient


    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle state.
         */
        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    /**
     * The dialog is shown only while the stored permission flag is false; its answer returns
     * through requestLocationPermission or denyLocationPermission, and both of those paths end in
     * getData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!LocalStorageManager().locationPermission) {
            // If the fragment has no context yet, the dialog is skipped silently and nothing else
            // triggers getData on this path.
            context?.let { LocationPermissionDialog(it, this).show() }
        }
    }

    /**
     * Binds every lateinit view field except fusedLocationClient; each handler below writes to
     * these fields, so they must all be set before any data arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_home, container, false)
        category1NameTextView = view.findViewById(R.id.category1_name_text_view)
        category1PhotoImageView = view.findViewById(R.id.category1_photo_image_view)
        category2NameTextView = view.findViewById(R.id.category2_name_text_view)
        category2PhotoImageView = view.findViewById(R.id.category2_photo_image_view)
        category3NameTextView = view.findViewById(R.id.category3_name_text_view)
        category3PhotoImageView = view.findViewById(R.id.category3_photo_image_view)
        category4NameTextView = view.findViewById(R.id.category4_name_text_view)
        category4PhotoImageView = view.findViewById(R.id.category4_photo_image_view)
        category5NameTextView = view.findViewById(R.id.category5_name_text_view)
        category5PhotoImageView = view.findViewById(R.id.category5_photo_image_view)
        category6NameTextView = view.findViewById(R.id.category6_name_text_view)
        category6PhotoImageView = view.findViewById(R.id.category6_photo_image_view)
        category7NameTextView = view.findViewById(R.id.category7_name_text_view)
        category7PhotoImageView = view.findViewById(R.id.category7_photo_image_view)
        moreLinearLayout = view.findViewById(R.id.more_linear_layout)
        searchCardView = view.findViewById(R.id.search_card_view)
        nearByRecommendedCardView = view.findViewById(R.id.nearby_recommended_card_view)
        nearByRecommendedTextView = view.findViewById(R.id.explore_recommended_title_text_view)
        seeAllButton = view.findViewById(R.id.see_all_button)
        nearByRecommendedRecyclerView = view.findViewById(R.id.nearby_recommended_recyclerview)
        popularBrandsTextView = view.findViewById(R.id.popular_brands_title_text_view)
        popularBrandsRecyclerView = view.findViewById(R.id.popular_brands_recyclerview)
        previousSearchCardView = view.findViewById(R.id.previous_searches_card_view)
        manageButton = view.findViewById(R.id.manage_button)
        previousSearchRecyclerView = view.findViewById(R.id.previous_searches_recyclerview)
        return view
    }

    /**
     * When the flag is already true the data is requested at once; otherwise the permission
     * dialog's callbacks start the requests, so getData runs once per path rather than twice.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //send requests after queried location permission
        if (LocalStorageManager().locationPermission) getData()
        // The search card and the "more" row do not open fragments themselves; they change the
        // selected bottom-navigation item, which relies on the host being MainActivity.
        searchCardView.setOnClickListener {
            (requireActivity() as MainActivity).bottomNavigation.selectedItemId = R.id.search
        }
        moreLinearLayout.setOnClickListener {
            (requireActivity() as MainActivity).bottomNavigation.selectedItemId = R.id.explore
        }
    }

    /**
     * Issues all home-screen loads; three of them answer through onDataRetrieved, while previous
     * searches are read and shown at once.
     */
    private fun getData() {
        categoriesViewModel.getTopCategories(true)
        // Coordinates are sent only when both latitude and longitude are stored, each as
        // Utils.encrypt of its toString; for example, a stored pair (30.5, 31.2) is sent as
        // encrypt("30.5") and encrypt("31.2"). Otherwise null, null is sent, and the companies
        // handler later shows the "recommended" title for that case.
        if (LocalStorageManager().userLocation.first != null && LocalStorageManager().userLocation.second != null) companiesViewModel.getHomeCompanies(
            Utils.encrypt(LocalStorageManager().userLocation.first!!.toString()),
            Utils.encrypt(LocalStorageManager().userLocation.second!!.toString())
        )
        else companiesViewModel.getHomeCompanies(null, null)
        brandsViewModel.getBrands()
        // This call returns its list directly, so the section is filled within getData without
        // waiting for a callback.
        handlePreviousSearch(searchViewModel.getPreviousSearchResults())
    }

    /**
     * The dataType tag decides which unchecked cast is applied to data, so a producer must pair
     * each tag with the matching list type or a ClassCastException follows.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        // An answer that arrives once the user has left the screen is dropped.
        if (!isAdded) return
        when (dataType) {
            DataTypes.TOP_CATEGORIES_ARRAY -> {
                handleTopCategoriesArray(data as ArrayList<TopCategory>)
            }
            DataTypes.COMPANIES_ARRAY -> {
                handleHomeCompaniesArray(data as ArrayList<Company>)
            }
            DataTypes.BRANDS_ARRAY -> {
                handleBrandsArray(data as ArrayList<Brand>)
            }
            else -> {}
        }
    }

    /**
     * Acts only on a non-empty list and then reads entries 0 to 6 in order, one per tile.
     */
    private fun handleTopCategoriesArray(topCategories: ArrayList<TopCategory>) {
        if (topCategories.size > 0) {
            // Glide.with(this) ties each image load to this fragment's lifecycle.
            Glide.with(this)
                .load(topCategories[0].iconImage)
                .into(category1PhotoImageView)
            category1NameTextView.text = topCategories[0].name
            // The reset comes first so that a brand or flag left over from an earlier search does
            // not carry into this category search; categoryId selects the category and the name
            // doubles as the visible query text.
            category1PhotoImageView.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.categoryId =
                    topCategories[0].id
                Singleton
                    .searchCriteria.query =
                    topCategories[0].name
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
            }
            // Tiles 2 to 7 repeat tile 1 with the next index, each click capturing its own index
            // into the same list.
            Glide.with(this)
                .load(topCategories[1].iconImage)
                .into(category2PhotoImageView)
            category2NameTextView.text = topCategories[1].name
            category2PhotoImageView.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.categoryId =
                    topCategories[1].id
                Singleton
                    .searchCriteria.query =
                    topCategories[1].name
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
            }
            Glide.with(this)
                .load(topCategories[2].iconImage)
                .into(category3PhotoImageView)
            category3NameTextView.text = topCategories[2].name
            category3PhotoImageView.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.categoryId =
                    topCategories[2].id
                Singleton
                    .searchCriteria.query =
                    topCategories[2].name
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
            }
            Glide.with(this)
                .load(topCategories[3].iconImage)
                .into(category4PhotoImageView)
            category4NameTextView.text = topCategories[3].name
            category4PhotoImageView.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.categoryId =
                    topCategories[3].id
                Singleton
                    .searchCriteria.query =
                    topCategories[3].name
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
            }
            Glide.with(this)
                .load(topCategories[4].iconImage)
                .into(category5PhotoImageView)
            category5NameTextView.text = topCategories[4].name
            category5PhotoImageView.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.categoryId =
                    topCategories[4].id
                Singleton
                    .searchCriteria.query =
                    topCategories[4].name
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
            }
            Glide.with(this)
                .load(topCategories[5].iconImage)
                .into(category6PhotoImageView)
            category6NameTextView.text = topCategories[5].name
            category6PhotoImageView.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.categoryId =
                    topCategories[5].id
                Singleton
                    .searchCriteria.query =
                    topCategories[5].name
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
            }
            Glide.with(this)
                .load(topCategories[6].iconImage)
                .into(category7PhotoImageView)
            category7NameTextView.text = topCategories[6].name
            category7PhotoImageView.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.categoryId =
                    topCategories[6].id
                Singleton
                    .searchCriteria.query =
                    topCategories[6].name
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
            }
        }
    }

    /**
     * An empty list leaves the whole section hidden; a non-empty one reveals the card, title,
     * button and list together.
     */
    private fun handleHomeCompaniesArray(companies: ArrayList<Company>) {
        if (companies.size > 0) {
            nearByRecommendedCardView.visibility = View.VISIBLE
            nearByRecommendedTextView.visibility = View.VISIBLE
            seeAllButton.visibility = View.VISIBLE
            // "See all" clears every criterion and opens results with the true argument, unlike
            // the category tiles, which open results with the default.
            seeAllButton.setOnClickListener {
                Singleton
                    .searchCriteria.resetData()
                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance(true))
            }
            nearByRecommendedRecyclerView.visibility = View.VISIBLE
            // The title follows the same both-coordinates-stored test that getData used, so
            // "explore nearby" appears only when coordinates were actually sent.
            if (LocalStorageManager().userLocation.first != null&&LocalStorageManager().userLocation.second != null)nearByRecommendedTextView.setText(R.string.explore_nearby) else nearByRecommendedTextView.setText(R.string.recommended_for_you)
            // The fragment itself is passed as the click listener, so row taps arrive at
            // companyClicked; if context is null the adapter is null and the list stays empty.
            val adapter = context?.let { HomeCompaniesAdapter(companies, it, this) }
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            nearByRecommendedRecyclerView.layoutManager = linearLayoutManager
            nearByRecommendedRecyclerView.itemAnimator = DefaultItemAnimator()
            nearByRecommendedRecyclerView.adapter = adapter
        }
    }

    /**
     * Brands without a logo are dropped before display, but the section's visibility is decided by
     * the unfiltered count.
     */
    private fun handleBrandsArray(brands: ArrayList<Brand>) {
        if (brands.size > 0) {
            popularBrandsTextView.visibility = View.VISIBLE
            popularBrandsRecyclerView.visibility = View.VISIBLE
            // The click position indexes the filtered list, so it must be used instead of brands;
            // for example, [A with logo, B without, C with] becomes [A, C], and position 1 selects
            // C.
            val reducedBrandsList =
                brands.filterTo(ArrayList()) { !it.logo.isNullOrEmpty() }
            val adapter = context?.let { BrandsAdapter(reducedBrandsList, it) }
            // Brand taps set brandId, query and isFromCategories, then switch to the search tab
            // instead of opening SearchResultsFragment directly.
            adapter?.onItemClick = {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.brandId =
                    reducedBrandsList[it].id
                Singleton
                    .searchCriteria.query =
                    reducedBrandsList[it].name
                Singleton.searchCriteria.isFromCategories = true
                (activity as MainActivity).bottomNavigation.selectedItemId =
                    R.id.search
            }
            val linearLayoutManager = LinearLayoutManager(context)
            // Brands scroll sideways, while the companies and previous-search lists are vertical.
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            popularBrandsRecyclerView.layoutManager = linearLayoutManager
            popularBrandsRecyclerView.itemAnimator = DefaultItemAnimator()
            popularBrandsRecyclerView.adapter = adapter
        }
    }

    /**
     * Previous searches are plain strings; a tap puts the chosen string in query, sets
     * isFromCategories and moves to the search tab.
     */
    private fun handlePreviousSearch(previousSearchResults: ArrayList<String>) {
        if (previousSearchResults.size > 0) {
            previousSearchCardView.visibility = View.VISIBLE
            val adapter = HomePreviousSearchAdapter(previousSearchResults)
            // The adapter reports a position, which is used against the same list that was passed
            // to the adapter.
            adapter.onItemClick = {
                Singleton
                    .searchCriteria.resetData()
                Singleton
                    .searchCriteria.query = previousSearchResults[it]
                Singleton.searchCriteria.isFromCategories = true
                (activity as MainActivity).bottomNavigation.selectedItemId =
                    R.id.search
            }
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            previousSearchRecyclerView.layoutManager = linearLayoutManager
            previousSearchRecyclerView.itemAnimator = DefaultItemAnimator()
            previousSearchRecyclerView.adapter = adapter
        }
    }

    /**
     * Runs when the dialog's allow option is chosen; if the permission is already granted, it goes
     * straight to reading the location.
     */
    override fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Both branches send the same request, with code 1, which is the only code
            // onRequestPermissionsResult acts on.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )
            }
        } else {
            getLastSavedLocation()
        }
    }

    /**
     * The flag is stored as true before the lookup and set back to false if no location is
     * obtained, so a later onActivityCreated loads data immediately either way.
     */
    private fun getLastSavedLocation() {
        LocalStorageManager().saveLocationPermission(true)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // lastLocation may succeed with a null Location when no recent fix exists; that case is
        // treated like a failure, and data loads without coordinates.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) {
                    // Coordinates are saved even if the fragment has been detached, so the next
                    // getData can use them.
                    LocalStorageManager().saveUserLocation(
                        location.latitude,
                        location.longitude
                    )
                    // The address lookup and reload need an attached fragment, since
                    // requireContext throws once it is detached.
                    if (!isAdded) return@addOnSuccessListener
                    Utils.saveAddressAt(location.latitude, location.longitude, requireContext())
                    getData()
                } else {
                    LocalStorageManager().saveLocationPermission(false)
                    getData()
                }
            }
            .addOnFailureListener {
                LocalStorageManager().saveLocationPermission(false)
                getData()
            }
    }

    /**
     * Runs when the dialog's deny option is chosen; data then loads without coordinates, and the
     * companies title falls back to "recommended".
     */
    override fun denyLocationPermission() {
        LocalStorageManager().saveLocationPermission(false)
        getData()
    }

    /**
     * grantResults can be empty when the permission request is interrupted, which the isNotEmpty
     * check treats as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // After a grant, the permission is checked again before the location is read, and only
            // then does getLastSavedLocation run, and it calls getData itself.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted!
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    getLastSavedLocation()
                }
            } else {
                // permission denied
                LocalStorageManager().saveLocationPermission(false)
                // On denial the flag is cleared and the screen still loads, just without
                // coordinates.
                getData()
            }
        }
    }

    /**
     * A null id is ignored; otherwise the company details screen is opened through the host
     * MainActivity.
     */
    override fun companyClicked(companyId: String?) {
        companyId?.let {
            CompanyDetailsFragment.newInstance(it).also { fragment ->
                (requireActivity() as MainActivity).openFragment(
                    fragment
                )
            }
        }
    }
}
