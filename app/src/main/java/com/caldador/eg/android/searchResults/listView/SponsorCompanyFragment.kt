/*
 * Shows one sponsored company as a card in the search results list. newInstance stores the company
 * and a category flag on the fragment, and onCreateView looks up the child views. Once the
 * activity exists, onActivityCreated calls populateData. populateData first resets the views
 * through emptyView, then hides sections whose data is missing and sets click handlers for
 * details, calling and directions. Tapping the card goes through companyClicked, which opens the
 * company details inside MainActivity.
 */
package com.caldador.eg.android.searchResults.listView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.CompanyDetailsFragment
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.CompanySearchResult

class SponsorCompanyFragment : BaseFragment(), Utils.OnCompanyClick {
    lateinit var rootLayout: RelativeLayout
    lateinit var sponsorTextView: TextView
    lateinit var ratingLinearLayout: LinearLayout
    lateinit var companyNameTextView: TextView
    lateinit var companyPhotoImageView: ImageView
    lateinit var distanceTextView: TextView
    lateinit var companyRatingTextView: TextView
    lateinit var companyAddressTextView: TextView
    lateinit var companyDescTextView: TextView
    lateinit var callLinearLayout: LinearLayout
    lateinit var directionLinearLayout: LinearLayout
    lateinit var verticalView: View
    lateinit var searchTextLinearLayout: LinearLayout
    /**
     * Set only by newInstance. When it is null, onActivityCreated leaves the views in their
     * inflated state.
     */
    private var company: CompanySearchResult? = null
    /**
     * Picks the header label: true shows the category sponsor string, false shows the featured
     * company string.
     */
    private var hasCategoryId: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root: View = inflater.inflate(R.layout.fragment_sponsor_company, container, false)
        rootLayout = root.findViewById(R.id.root_layout) as RelativeLayout
        sponsorTextView = root.findViewById(R.id.sponsor_text_view) as TextView
        ratingLinearLayout = root.findViewById(R.id.rating_linear_layout) as LinearLayout
        companyNameTextView = root.findViewById(R.id.company_name_text_view) as TextView
        companyPhotoImageView = root.findViewById(R.id.company_photo_image_view) as ImageView
        distanceTextView = root.findViewById(R.id.distance_text_view) as TextView
        companyRatingTextView = root.findViewById(R.id.rating_text_view) as TextView
        companyAddressTextView = root.findViewById(R.id.address_text_view) as TextView
        companyDescTextView = root.findViewById(R.id.desc_text_view) as TextView
        callLinearLayout = root.findViewById(R.id.call_linear_layout) as LinearLayout
        directionLinearLayout = root.findViewById(R.id.direction_linear_layout) as LinearLayout
        verticalView = root.findViewById(R.id.vertical_view) as View
        searchTextLinearLayout = root.findViewById(R.id.search_text_linear_layout) as LinearLayout

        return root
    }

    /**
     * Populating here runs after onCreateView, so the lateinit views are assigned and
     * requireContext has an attached context.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (company != null) {
            company?.let { populateData(it) }
        }
    }

    /**
     * Sets a baseline with texts cleared, the photo, call, direction and divider views shown, and
     * the search text row hidden. populateData then hides only the parts the company lacks.
     */
    private fun emptyView() {
        sponsorTextView.setText("")
        companyNameTextView.setText("")
        companyPhotoImageView.visibility = View.VISIBLE
        distanceTextView.setText("")
        companyRatingTextView.setText("")
        companyAddressTextView.setText("")
        companyDescTextView.setText("")
        callLinearLayout.visibility = View.VISIBLE
        directionLinearLayout.visibility = View.VISIBLE
        verticalView.visibility = View.VISIBLE
        searchTextLinearLayout.visibility = View.GONE
    }

    private fun populateData(company: CompanySearchResult) {
        emptyView()
        rootLayout.setOnClickListener {
            companyClicked(company.companyId)
        }
        if (hasCategoryId) {
            sponsorTextView.text = resources.getString(R.string.category_sponsor)
        } else {
            sponsorTextView.text = resources.getString(R.string.featured_company)
        }
        companyNameTextView.text = company.companyName
        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. Null media, null
        // logos or an empty list all give 0 and hide the photo.
        if (company.media?.logos?.size ?: 0 > 0) {
            company.media?.logos?.let {
                // Only the first logo is loaded into the image view.
                Glide.with(requireContext())
                    .load(it[0])
                    .into(companyPhotoImageView)
            }
        } else {
            companyPhotoImageView.visibility = View.GONE
        }
        distanceTextView.text = Utils.getDistance(company, requireContext())
        // ratingLinearLayout is not touched by emptyView, so both branches here set its visibility
        // explicitly.
        if (company.rating != null) {
            company.rating?.let {
                ratingLinearLayout.visibility = View.VISIBLE
                companyRatingTextView.setText(it)
            }

        } else {
            ratingLinearLayout.visibility = View.GONE
        }
        companyAddressTextView.text = company.address?.displayAddress
        companyDescTextView.text = company.description
        // Null or empty phones give 0, which hides the call button and the divider next to it.
        // When phones exist, a tap dials the first entry's displayPhone.
        if (company.phones?.size ?: 0 > 0) {
            company.phones?.let { companyPhones ->
                callLinearLayout.setOnClickListener { _ ->
                    Utils.makeCall(companyPhones[0].displayPhone ?: "", requireContext())
                }
            }
        } else {
            callLinearLayout.visibility = View.GONE
            // The divider is hidden if either the call section or the directions section is
            // missing.
            verticalView.visibility = View.GONE
        }
        if (company.latLng != null) {
            company.latLng?.let { latLng ->
                directionLinearLayout.setOnClickListener {
                    // The coordinates are checked at tap time. If either one is null, the tap does
                    // nothing.
                    if (latLng.latitude != null && latLng.longitude != null) {
                        // The user location is read fresh on each tap. A missing latitude or
                        // longitude falls back to 0.0.
                        Utils.openMapDirections(
                            LocalStorageManager().userLocation.first ?: 0.0,
                            LocalStorageManager().userLocation.second ?: 0.0,
                            latLng.latitude?.toDouble() ?: 0.0,
                            latLng.longitude?.toDouble() ?: 0.0,
                            requireContext()
                        )
                    }
                }
            }
        } else {
            directionLinearLayout.visibility = View.GONE
            verticalView.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Creates the fragment for the given sponsor company.
         */
        @JvmStatic
        fun newInstance(company: CompanySearchResult,hasCategoryId : Boolean) =
            SponsorCompanyFragment().apply {
                // The values are assigned straight to fields on the new instance, not passed
                // through an arguments Bundle.
                this.hasCategoryId = hasCategoryId
                this.company = company
            }
    }

    /**
     * A null companyId is ignored. Otherwise the host activity is cast to MainActivity, and the
     * cast throws if the host is any other activity.
     */
    override fun companyClicked(companyId: String?) {
        companyId?.let {
            val companyDetailsFragment = CompanyDetailsFragment.newInstance(it)
            (requireActivity() as MainActivity).openFragment(companyDetailsFragment)
        }
    }

}
