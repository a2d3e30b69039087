/*
 * Shows company search results in two tabs, a list and a map, and lets the user choose between a
 * relevance search and a search around a stored location. onCreate picks the starting mode from
 * whether a location is stored, onActivityCreated wires the views, the pager adapter and the two
 * mode toggles, and getData builds a view model request from the shared criteria in
 * Singleton.searchCriteria and the current mode. onDataRetrieved takes the answers by their
 * DataTypes tag and hands them to the pager adapter. With no stored location, the location toggle
 * opens a permission dialog instead; its callbacks request the permission, read the last known
 * location, store it, and rerun the search in NEAR_BY mode.
 */
package com.caldador.eg.android.searchResults

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.SearchMode
import com.caldador.eg.Singleton
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionDialog
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionInterface
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.search.SearchFragment
import com.caldador.eg.android.searchResults.adapters.SearchResultsPagerAdapter
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.CompanyPhone
import com.caldador.eg.models.CompanySearchResult
import com.caldador.eg.models.EmergencyNumber
import java.util.Locale

class SearchResultsFragment : BaseFragment(), LocationPermissionInterface {

    /**
     * Starts as NEAR_BY. onCreate may lower it to RELEVANCE, and it then changes only through the
     * two toggles and a successful location fix. It is public, so a caller can also set it before
     * the fragment is created.
     */
    var searchMode = SearchMode.NEAR_BY

    /**
     * Built once per fragment instance, at construction, with this fragment passed to the
     * injector.
     */
    private val viewModel = CompanyInjector()
        .provideCompanyViewModel(this)

    private lateinit var searchTextView: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var adapter: SearchResultsPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var relevanceLinearLayout: LinearLayout
    private lateinit var myCurrentLocationLinearLayout: LinearLayout
    /**
     * Three states: null runs a normal search driven by the search criteria, true loads all
     * companies around the stored coordinates, and false makes getData request nothing. The value
     * is held only in this field and not in the arguments bundle, so an instance the system
     * recreates starts with null.
     */
    private var isSeeAllCompanies: Boolean? = null
    /**
     * Assigned only once the permission is confirmed granted in onRequestPermissionsResult.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    companion object {

        @JvmStatic
        fun newInstance(isSeeAllCompanies: Boolean? = null) = SearchResultsFragment().apply {
            this.isSeeAllCompanies = isSeeAllCompanies
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NEAR_BY needs both coordinates stored; if either is null, the fragment starts in
        // RELEVANCE mode instead.
        if (LocalStorageManager().userLocation.first == null ||
            LocalStorageManager().userLocation.second == null
        ) {
            searchMode = SearchMode.RELEVANCE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_search_results, container, false)
        searchTextView = view.findViewById(R.id.search_text_view)
        tabLayout = view.findViewById(R.id.search_results_tab_layout)
        viewPager = view.findViewById(R.id.search_results_view_pager)
        // The pager neither saves nor restores its own state, such as the current page, so each
        // new view starts on the first tab.
        viewPager.setSaveEnabled(false)
        relevanceLinearLayout = view.findViewById(R.id.relevance_linear_layout)
        myCurrentLocationLinearLayout = view.findViewById(R.id.my_current_location_linear_layout)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The query text is shown only when one exists; otherwise the layout's own text stays.
        // Tapping the text opens a fresh SearchFragment so the user can edit the search.
        Singleton.searchCriteria.query?.let { searchTextView.text = it }
        searchTextView.setOnClickListener {
            (activity as MainActivity).openFragment(SearchFragment.newInstance())
        }
        getData()

        // The tab listener below uses tab positions directly as page indexes, so this order must
        // match the adapter's pages, and the two tabs match the page count of 2 passed to it.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.list_view))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.map_view))

        // The adapter starts with an empty list and is filled later through refreshFragmentData.
        // It is told whether a category was chosen and whether this is an emergency search, with a
        // null emergency flag treated as false.
        adapter =
            SearchResultsPagerAdapter(requireContext(), childFragmentManager, 2, arrayListOf(),
                Singleton.searchCriteria.categoryId != null,
                Singleton.searchCriteria.isEmergency ?: false)
        viewPager.adapter = adapter
        // A limit of 2 keeps both pages alive, so switching between the list and the map does not
        // rebuild either page.
        viewPager.offscreenPageLimit = 2
        // Together with the tab listener below, this keeps both sides in step: swiping selects the
        // matching tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The active mode gets the borderless background and the inactive one the bordered
        // background. The same pairing is repeated in both click handlers and in the location
        // callback.
        if (searchMode == SearchMode.NEAR_BY) {
            myCurrentLocationLinearLayout
                .setBackgroundResource(R.drawable.search_result_mode_background_without_border)
            relevanceLinearLayout
                .setBackgroundResource(R.drawable.search_result_mode_background_with_border)
        } else {
            relevanceLinearLayout
                .setBackgroundResource(R.drawable.search_result_mode_background_without_border)
            myCurrentLocationLinearLayout
                .setBackgroundResource(R.drawable.search_result_mode_background_with_border)
        }

        relevanceLinearLayout.setOnClickListener {
            // Tapping the mode that is already active does nothing, so the same search is not sent
            // twice.
            if (searchMode != SearchMode.RELEVANCE) {
                searchMode = SearchMode.RELEVANCE
                relevanceLinearLayout
                    .setBackgroundResource(R.drawable.search_result_mode_background_without_border)
                myCurrentLocationLinearLayout
                    .setBackgroundResource(R.drawable.search_result_mode_background_with_border)
                getData()
            }
        }

        myCurrentLocationLinearLayout.setOnClickListener {
            // With both coordinates stored, the tap switches to NEAR_BY and searches again.
            // Without them, the mode stays as it is and the permission dialog opens; the mode
            // changes only later, if a location fix arrives.
            if (LocalStorageManager().userLocation.first != null &&
                LocalStorageManager().userLocation.second != null
            ) {
                if (searchMode != SearchMode.NEAR_BY) {
                    searchMode = SearchMode.NEAR_BY
                    myCurrentLocationLinearLayout
                        .setBackgroundResource(R.drawable.search_result_mode_background_without_border)
                    relevanceLinearLayout
                        .setBackgroundResource(R.drawable.search_result_mode_background_with_border)
                    getData()
                }
            } else {
                LocationPermissionDialog(requireContext(), this).show()
            }
        }
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        super.onDataRetrieved(data, dataType)
        // An answer that arrives once the user has left the screen is dropped.
        if (!isAdded) return
        // Only company details and emergency number lists are handled; answers with any other tag
        // are ignored.
        when (dataType) {
            DataTypes.COMPANY_DETAILS_OBJECT -> {
                handleCompanySearchResultArray(data as CompanyDetails)
            }
            DataTypes.EMERGENCY_NUMBERS_ARRAY -> {
                handleEmergencyNumbersArray(data as ArrayList<EmergencyNumber>)
            }
            else -> {}
        }
    }

    private fun handleCompanySearchResultArray(companyDetails: CompanyDetails) {
        adapter.refreshFragmentData(companyDetails)
    }

    /**
     * Each emergency number becomes one search result that carries its id and name and a single
     * phone, with the same string used as both the dialed and the displayed number. So three
     * entries give three results with one phone each.
     */
    private fun handleEmergencyNumbersArray(companyDetails: ArrayList<EmergencyNumber>) {
        val resultArray = arrayListOf<CompanySearchResult>()
        companyDetails.forEach {
            resultArray.add(CompanySearchResult(companyId = it.id,
                companyName = it.name,
                phones = listOf(CompanyPhone(number = it.number, displayPhone = it.number))))
        }
        adapter.refreshFragmentData(resultArray)
    }

    /**
     * Decision order: with isSeeAllCompanies null, an emergency search asks for emergency numbers
     * whatever the mode; otherwise the mode picks the search type. With true, all companies are
     * requested around the stored coordinates. With false, nothing is requested.
     */
    private fun getData() {
        if (isSeeAllCompanies == null) {
            if (Singleton.searchCriteria.isEmergency == true) {
                viewModel.getEmergencyNumbers()
            } else {
                when (searchMode) {
                    SearchMode.RELEVANCE -> {
                        // A relevance search passes null for both coordinates. Each criterion is
                        // lowercased with Locale.ROOT, so the result does not depend on the device
                        // language, and then passed through Utils.encrypt; an unset criterion
                        // reaches encrypt as null.
                        viewModel.searchForCompany(Utils
                            .encrypt(Singleton.searchCriteria.categoryId?.toLowerCase(Locale
                                .ROOT)),
                            null,
                            null,
                            Utils.encrypt(Singleton.searchCriteria.cityId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.areaId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.districtId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.brandId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.query?.toLowerCase(Locale
                                .ROOT)))
                    }
                    // Unlike the relevance search, this one also sends the stored coordinates,
                    // turned into strings by toString; a latitude of 30.05 is sent as "30.05"
                    // before encryption.
                    SearchMode.NEAR_BY -> {
                        viewModel.searchForCompany(Utils
                            .encrypt(Singleton.searchCriteria.categoryId?.toLowerCase(Locale
                                .ROOT)),
                            Utils
                                .encrypt(LocalStorageManager().userLocation.first.toString()
                                    .toLowerCase(Locale.ROOT)),
                            Utils
                                .encrypt(LocalStorageManager().userLocation.second.toString()
                                    .toLowerCase(Locale.ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.cityId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.areaId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.districtId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.brandId?.toLowerCase(Locale
                                .ROOT)),
                            Utils.encrypt(Singleton.searchCriteria.query?.toLowerCase(Locale
                                .ROOT)))
                    }
                    else -> {}
                }
            }
        } else {
            if (isSeeAllCompanies == true) {
                viewModel.getAllCompanies(Utils
                    .encrypt(LocalStorageManager().userLocation.first.toString()
                        .toLowerCase(Locale.ROOT)),
                    Utils
                        .encrypt(LocalStorageManager().userLocation.second.toString()
                            .toLowerCase(Locale.ROOT)))
            }
        }
    }

    /**
     * Called from the permission dialog. When the permission is missing, it is requested with code
     * 1, and the system answers through onRequestPermissionsResult. When it is already granted,
     * that method is called directly with a granted result, so both paths share the same location
     * lookup.
     */
    override fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission
                .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission
                    .ACCESS_FINE_LOCATION)) {
                requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    , 1)
            } else {
                requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    , 1)
            }
        } else {
            // Already granted: handle it as a granted permission result
            onRequestPermissionsResult(1,
                arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                IntArray(1).apply { this[0] = PackageManager.PERMISSION_GRANTED })
        }
    }

    /**
     * Records the refusal so it is stored; the search mode stays unchanged.
     */
    override fun denyLocationPermission() {
        LocalStorageManager().saveLocationPermission(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>
                                            , grantResults: IntArray) {
        // Only request code 1 is handled. An empty result array, which the system returns when the
        // request is interrupted, counts as a denial.
        if (requestCode == 1) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                LocalStorageManager().saveLocationPermission(false)
            } else {
                // The permission is checked again against the system before the location client is
                // used, rather than relying only on the result array.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission
                        .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocalStorageManager().saveLocationPermission(true)
                    fusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(requireActivity())

                    // lastLocation can succeed with null when no location is cached; in that case
                    // nothing changes, although the permission stays saved as true. A real fix
                    // stores the coordinates and the address, switches to NEAR_BY, updates the
                    // highlights and searches again. A failure stores the permission as false.
                    fusedLocationClient.lastLocation
                        .addOnSuccessListener { location ->
                            if (location != null) {
                                LocalStorageManager().saveUserLocation(location.latitude,
                                    location.longitude)
                                Utils.saveAddressAt(location.latitude, location.longitude, requireContext())
                                searchMode = SearchMode.NEAR_BY
                                myCurrentLocationLinearLayout
                                    .setBackgroundResource(R.drawable.search_result_mode_background_without_border)
                                relevanceLinearLayout
                                    .setBackgroundResource(R.drawable.search_result_mode_background_with_border)
                                getData()
                            }
                        }
                        .addOnFailureListener {
                            LocalStorageManager().saveLocationPermission(false)
                        }
                }
            }
        }
    }
}
