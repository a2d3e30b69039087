/*
 * Shows company search results as markers on a Google map, with a detail panel that opens when a
 * marker is tapped. onCreateView inflates the layout and finds the child SupportMapFragment and
 * the panel views. handleCompanySearchResultArray stores a list and asks for the map
 * asynchronously. onMapReady then redraws the markers, each tagged with its company, and moves the
 * camera. onMarkerClick reads that tag back to fill the panel. handleCompanySearchResultArray must
 * run after onCreateView, because it reads the lateinit mapFragment.
 */
package com.caldador.eg.android.searchResults.mapView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.moreActions.CompanyMoreActionsFragment
import com.caldador.eg.models.CompanySearchResult

import de.hdodenhof.circleimageview.CircleImageView

const val ARG_COMPANIES = "companies"

class SearchResultsMapViewFragment : BaseFragment(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    /**
     * Replaced as a whole by handleCompanySearchResultArray and read again on every onMapReady, so
     * each redraw uses the latest list.
     */
    private var companies: ArrayList<CompanySearchResult> = arrayListOf()

    private lateinit var companyPhotoImageView: CircleImageView
    private lateinit var companyNameTextView: TextView
    private lateinit var companyAddressTextView: TextView
    private lateinit var closeImageView: ImageView
    private lateinit var directionsLinearLayout: LinearLayout
    private lateinit var moreActionsLinearLayout: LinearLayout
    private lateinit var callLinearLayout: LinearLayout

    /**
     * Looked up through childFragmentManager, so it must be declared inside the inflated layout
     * under the id map.
     */
    private lateinit var mapFragment: SupportMapFragment

    private lateinit var companyDataLayout: ConstraintLayout

    companion object {
        /**
         * Takes no arguments; the companies arrive later through handleCompanySearchResultArray.
         */
        @JvmStatic
        fun newInstance() = SearchResultsMapViewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_search_results_map_view, container, false)

        // The cast throws if no SupportMapFragment with this id is found in the child fragment
        // manager.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        companyDataLayout = view.findViewById(R.id.company_data_layout)
        companyPhotoImageView = view.findViewById(R.id.company_photo_image_view)
        companyNameTextView = view.findViewById(R.id.company_name_text_view)
        companyAddressTextView = view.findViewById(R.id.address_text_view)
        closeImageView = view.findViewById(R.id.close_image_view)
        directionsLinearLayout = view.findViewById(R.id.direction_linear_layout)
        moreActionsLinearLayout = view.findViewById(R.id.more_linear_layout)
        callLinearLayout = view.findViewById(R.id.call_linear_layout)

        return view
    }

    /**
     * Each call triggers a new onMapReady, which clears and redraws the markers. Calling it before
     * onCreateView fails with UninitializedPropertyAccessException on mapFragment.
     */
    fun handleCompanySearchResultArray(companies: ArrayList<CompanySearchResult>) {
        this.companies = companies
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.let { map ->
            // The map is the same on every refresh: the previous results' markers go first.
            map.clear()
            for (company in companies){
                // A missing latLng or coordinate falls back to 0.0, so such a company is still
                // drawn, at latitude 0 and longitude 0.
                val markerOptions = MarkerOptions()
                    .position(
                        LatLng(
                            company.latLng?.latitude?.toDouble() ?: 0.0,
                            company.latLng?.longitude?.toDouble() ?: 0.0
                        )
                    )
                map.setOnMarkerClickListener(this)
                // The tag carries the company so onMarkerClick can recover it; if addMarker
                // returns null, no tag is set.
                map.addMarker(markerOptions)?.apply {
                    tag = company
                }
            }
            // With results, the camera centres on the first company at zoom 6; for example, with
            // three results it targets companies[0] whatever the others' positions.
            if(companies.size>0){
                val latLng = LatLng(
                    companies[0].latLng?.latitude?.toDouble() ?: 0.0,
                    companies[0].latLng?.longitude?.toDouble() ?: 0.0
                )
                val cameraPosition = CameraPosition.Builder()
                    .target(latLng) // Sets the center of the map to the first company
                    .zoom(6f)  // Sets the zoom
                    .build() // Creates a CameraPosition from the builder
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }else{
                // With no results, the camera moves only if both stored user coordinates are
                // non-null; otherwise it stays where it was.
                if(LocalStorageManager().userLocation.first!=null&&
                    LocalStorageManager().userLocation.second!=null){
                    val latLng=LatLng(LocalStorageManager().userLocation.first?:0.0,
                        LocalStorageManager().userLocation.second?:0.0)
                    val cameraPosition = CameraPosition.Builder()
                        .target(latLng) // Sets the center of the map to location user
                        .zoom(6f)  // Sets the zoom
                        .build() // Creates a CameraPosition from the builder
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }

            }
        }
    }

    /**
     * Returning true consumes the tap, so the map's default marker handling does not run. The cast
     * throws for a marker whose tag is not a CompanySearchResult.
     */
    override fun onMarkerClick(marker:Marker):Boolean{
        showCompanyData(marker.tag as CompanySearchResult)
        return true
    }

    /**
     * Overwrites the panel on every tap and sets the click listeners again, so each button acts on
     * the most recently tapped company.
     */
    private fun showCompanyData(company:CompanySearchResult){
        companyDataLayout.visibility= View.VISIBLE
        // Counts as 0 when media or logos is null; only the first logo is loaded, through Glide.
        val mediaCount = company.media?.logos?.size?:0
        if(mediaCount>0){
            companyPhotoImageView.visibility= View.VISIBLE
            company.media?.logos?.let{
                Glide.with(this).load(it.get(0)).into(companyPhotoImageView)
            }
        }else{
            companyPhotoImageView.visibility= View.GONE
        }
        companyNameTextView.text = company.companyName
        companyAddressTextView.text = company.address?.displayAddress
        closeImageView.setOnClickListener {
            companyDataLayout.visibility= View.GONE
        }
        // Directions appear only when the company has a latLng. The user's origin falls back to
        // 0.0 for any stored coordinate that is missing.
        if(company.latLng!= null){
            val latLng = company.latLng
            latLng?.let {
                directionsLinearLayout.visibility = View.VISIBLE
                directionsLinearLayout.setOnClickListener {
                    if (latLng?.latitude != null && latLng?.longitude != null) {
                        Utils.openMapDirections(
                            LocalStorageManager().userLocation.first ?: 0.0,
                            LocalStorageManager().userLocation.second ?: 0.0,
                            latLng?.latitude?.toDouble() ?: 0.0,
                            latLng?.longitude?.toDouble() ?: 0.0,
                            requireContext()
                        )
                    }
                }
            }
        }else {
            directionsLinearLayout.visibility = View.GONE
        }
        // Passes an empty string when companyId is null. The cast requires the host activity to be
        // MainActivity.
        moreActionsLinearLayout.setOnClickListener {
            val companyMoreActionsFragment = CompanyMoreActionsFragment
                .newInstance(company.companyId ?: "")
            (requireActivity() as MainActivity)
                .openFragment(companyMoreActionsFragment)
        }
        // The call button dials only the first phone's displayPhone, using an empty string when
        // that is null, and is hidden when the list is null or empty.
        if((company.phones?.size?:0)>0){
            company.phones?.let{ phones ->
                callLinearLayout.visibility = View.VISIBLE
                callLinearLayout.setOnClickListener{
                    Utils.makeCall(phones.get(0).displayPhone?:"",requireContext())
                }
            }
        }else{
            callLinearLayout.visibility=View.GONE
        }
    }

}
