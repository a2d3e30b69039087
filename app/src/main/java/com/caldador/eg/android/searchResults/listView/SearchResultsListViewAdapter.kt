/*
 * Builds the rows of the search-results list: an optional sponsor carousel at the top, then one
 * row per entry in companies, into which init first splices ads at every fifth index.
 * getItemViewType maps each entry through the view model's getSearchType to a row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Whenever
 * sponsors exist, the carousel takes row 0, so every company row reads the entry one index back.
 * The advertiser, normal and ad holders reset their views before filling because RecyclerView
 * reuses them. Taps on a row, a call button or a video go to the callbacks the fragment passes in.
 */
package com.caldador.eg.android.searchResults.listView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.viewpagerdots.DotsIndicator
import com.bumptech.glide.Glide
import com.caldador.eg.AdActionType
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.SearchResultType
import com.caldador.eg.Singleton
import com.caldador.eg.android.CallDialog.CallDialog
import com.caldador.eg.android.CallDialog.CallDialogInterface
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.models.CompanySearchResult

/**
 * These values match the numbers getItemViewType returns and the two view-type switches test: 1
 * sponsor carousel, 2 advertiser, 3 ad, 4 normal, 5 emergency.
 */
const val ADVERTISER_TYPE = 2
const val SPONSOR_TYPE = 1
const val NORMAL_TYPE = 4
const val AD_TYPE = 3
const val EMERGENCY_TYPE = 5

class SearchResultsListViewAdapter(private val sponsorCompanies: ArrayList<CompanySearchResult>,
                                   private val companies: ArrayList<CompanySearchResult>,
                                   private val adsCompanies: ArrayList<CompanySearchResult>,
                                   private val context: Context,
                                   private val fragmentManager: FragmentManager,
                                   private val hasCategoryId:Boolean,
                                   private val onItemClick: Utils.OnCompanyClick,
                                   private val onVideoClick: Utils.OnVideoClick,
                                   private val callDialogInterface: CallDialogInterface,
                                   private val viewModel: CompanyViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), CallDialogInterface {

    init {
        // Interleave ads into the company list at every fifth position
        for (i in 1 until (companies.size - 1)) {
            if ((i + 1) % 5 == 0) {
                // (i + 1) / 5 - 1 is the ad number, 0 for i = 4 and 1 for i = 9; once adsCompanies
                // runs out, later slots stay companies.
                if ((i + 1) / 5 - 1 < adsCompanies.size) {
                    companies.add(i, adsCompanies[(i + 1) / 5 - 1])
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType; any value other than 1, 2, 3 or 5 gets the normal
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val sponsorsView = LayoutInflater.from(parent.context).inflate(R.layout.company_category_sponsor_container_item, parent, false)
                SponsorViewHolder(sponsorsView)
            }
            2 -> {
                val advertiserView = LayoutInflater.from(parent.context).inflate(R.layout.company_advertiser_item, parent, false)
                AdvertiserViewHolder(advertiserView)
            }
            3 -> {
                val adView = LayoutInflater.from(parent.context).inflate(R.layout.company_ad_item, parent, false)
                AdViewHolder(adView)
            }
            5 -> {
                val emergencyView = LayoutInflater.from(parent.context).inflate(R.layout.emergency_item, parent, false)
                EmergencyViewHolder(emergencyView)
            }
            else -> {
                val normalView = LayoutInflater.from(parent.context).inflate(R.layout.company_normal_item, parent, false)
                NormalViewHolder(normalView)
            }
        }
    }

    /**
     * Each branch casts holder to the class onCreateViewHolder built for the same view type, so
     * the two switches must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The carousel reads sponsorCompanies itself and needs no company index.
            1 -> {
                val sponsorViewHolder = holder as SponsorViewHolder
                sponsorViewHolder.populateData()
            }
            // Each company branch picks the entry the same way getItemViewType does, one index
            // back when the sponsor row is present. The row's click listener captures that
            // company's id for onItemClick.
            2 -> {
                val company:CompanySearchResult
                if(sponsorCompanies.size > 0){
                    company = companies[position - 1]
                }else{
                    company = companies[position]
                }
                val advertiserViewHolder = holder as AdvertiserViewHolder
                holder.itemView.setOnClickListener{
                    onItemClick.companyClicked(company.companyId)
                }
                advertiserViewHolder.populateData(company)
            }
            3 -> {
                val company:CompanySearchResult
                if(sponsorCompanies.size > 0){
                    company = companies[position - 1]
                }else{
                    company = companies[position]
                }
                val adViewHolder = holder as AdViewHolder
                holder.itemView.setOnClickListener{
                    onItemClick.companyClicked(company.companyId)
                }
                adViewHolder.populateData(company)
            }
            5 -> {
                val company:CompanySearchResult
                if(sponsorCompanies.size > 0){
                    company = companies[position - 1]
                }else{
                    company = companies[position]
                }
                val emergencyViewHolder = holder as EmergencyViewHolder
                holder.itemView.setOnClickListener{
                    onItemClick.companyClicked(company.companyId)
                }
                emergencyViewHolder.populateData(company)
            }
            else -> {
                val company:CompanySearchResult
                if(sponsorCompanies.size > 0){
                    company = companies[position - 1]
                }else{
                    company = companies[position]
                }
                val normalViewHolder = holder as NormalViewHolder
                holder.itemView.setOnClickListener{
                    onItemClick.companyClicked(company.companyId)
                }
                normalViewHolder.populateData(company)
            }
        }
    }

    /**
     * The carousel adds one row above companies, which already holds the spliced-in ads. Example:
     * 12 companies plus 2 ads with 3 sponsors gives 15 rows, and without sponsors 14.
     */
    override fun getItemCount(): Int {
        return if (sponsorCompanies.size > 0) {
            companies.size + 1
        } else {
            companies.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Row 0 is the carousel only when there are sponsors; otherwise row 0 is the first
        // company.
        if (position == 0 && sponsorCompanies.size > 0) {
            return 1
        }else{

            // With sponsors, row 1 reads companies[0].
            val company:CompanySearchResult
            if(sponsorCompanies.size > 0){
                company = companies[position - 1]
            }else{
                company = companies[position]
            }

            // The view model decides the kind from the company, the raw adapter position and the
            // sponsor count. Anything it returns besides advertiser, ad or emergency becomes a
            // normal row (4).
            return when (viewModel.getSearchType( company,position,sponsorCompanies.size)) {
                SearchResultType.ADVERTISER_TYPE -> {
                    2
                }
                SearchResultType.AD_TYPE -> {
                    3
                }
                SearchResultType.EMERGENCY_TYPE -> {
                    5
                }
                else -> {
                    4
                }
            }
        }
    }

    /**
     * Shared base of the advertiser and normal rows. Their two layouts must both contain every id
     * looked up here, because a missing view makes construction fail on the non-null fields.
     */
    abstract inner class ParentViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {

        var companyNameTextView: TextView = view.findViewById(R.id.company_name_text_view)
        var companyPhotoImageView: ImageView = view.findViewById(R.id.company_photo_image_view)

        var navIconImageView: ImageView = view.findViewById(R.id.nav_icon)
        var distanceTextView: TextView = view.findViewById(R.id.distance_text_view)
        var companyRatingTextView: TextView = view.findViewById(R.id.rating_text_view)

        var searchTextTextView: TextView = view.findViewById(R.id.search_text_text_view)
        var searchTextLinearLayout: LinearLayout = view.findViewById(R.id.search_text_linear_layout)

        var locationIconImageView: ImageView = view.findViewById(R.id.location_icon)
        var companyAddressTextView: TextView = view.findViewById(R.id.address_text_view)
        var companyDescTextView: TextView = view.findViewById(R.id.desc_text_view)

        var ratingLinearLayout: LinearLayout = view.findViewById(R.id.rating_linear_layout)

        var callLinearLayout: LinearLayout = view.findViewById(R.id.call_linear_layout)
        var directionLinearLayout: LinearLayout = view.findViewById(R.id.direction_linear_layout)

        var verticalView: View = view.findViewById(R.id.vertical_view)

        abstract fun populateData(company: CompanySearchResult)

        /**
         * Puts the views back to their defaults before each bind because holders are reused. The
         * rating starts hidden until a rating is found, while the photo, call, direction, divider
         * and search-text views start shown until populateData finds their data missing. The
         * address row is not reset here because populateData sets it in both branches.
         */
        fun emptyViewHolder() {
            companyNameTextView.text = ""
            companyPhotoImageView.visibility = View.VISIBLE
            distanceTextView.text = ""
            companyRatingTextView.text = ""
            companyAddressTextView.text = ""
            companyDescTextView.text = ""
            searchTextTextView.text = ""
            ratingLinearLayout.visibility = View.GONE
            callLinearLayout.visibility = View.VISIBLE
            directionLinearLayout.visibility = View.VISIBLE
            verticalView.visibility = View.VISIBLE
            navIconImageView.visibility = View.VISIBLE
            searchTextLinearLayout.visibility = View.VISIBLE
        }
    }

    inner class AdvertiserViewHolder(view: View)
        : ParentViewHolder(view) {

        override fun populateData(company: CompanySearchResult) {
            emptyViewHolder()

            companyNameTextView.text = company.companyName
            // Unlike the normal row, the search-text row stays visible here even when the query is
            // null.
            searchTextTextView.text = Singleton.searchCriteria.query

            // Only the first logo is loaded; without logos the photo is hidden until
            // emptyViewHolder shows it again on the next bind.
            if (company.media?.logos?.count() ?: 0 > 0) {
                Glide.with(context)
                    .load(company.media?.logos?.get(0))
                    .into(companyPhotoImageView)
            } else {
                companyPhotoImageView.visibility = View.GONE
            }

            // A result of "N/A" hides the distance and icon with INVISIBLE rather than GONE, so
            // their space in the layout is kept.
            if (Utils.getDistance(company, context) != "N/A") {
                distanceTextView.text = Utils.getDistance(company, context)
                distanceTextView.visibility = View.VISIBLE
                navIconImageView.visibility = View.VISIBLE
            } else {
                distanceTextView.visibility = View.INVISIBLE
                navIconImageView.visibility = View.INVISIBLE
            }

            if (company.rating != null) {
                ratingLinearLayout.visibility = View.VISIBLE
                companyRatingTextView.text = company.rating
            }

            if (company.address == null) {
                companyAddressTextView.visibility = View.GONE
                locationIconImageView.visibility = View.GONE
            } else {
                companyAddressTextView.visibility = View.VISIBLE
                locationIconImageView.visibility = View.VISIBLE
                companyAddressTextView.text = company.address?.displayAddress
            }

            companyDescTextView.text = company.description

            // Every phone becomes one dialog entry, a null displayPhone as an empty string. The
            // pick is reported to callDialogInterface, which the fragment passes in as itself, not
            // to this adapter.
            if ((company.phones?.size ?: 0) > 0) {
                company.phones?.let { companyPhones ->
                    callLinearLayout.setOnClickListener {
                        val phones = arrayListOf<String>()
                        phones.addAll(companyPhones.map { it.displayPhone ?: "" })
                        CallDialog(context,
                                context.resources.getString(R.string.call) + " ${company.companyName}",
                                phones, callDialogInterface).show()
                    }
                }
            } else {
                // verticalView is hidden whenever either the call or the direction button is
                // hidden.
                callLinearLayout.visibility = View.GONE
                verticalView.visibility = View.GONE
            }

            if (company.latLng != null) {
                val latLng = company.latLng
                // The coordinates are checked again at tap time. The user location is read from
                // LocalStorageManager when tapped, and a missing part of it is sent as 0.0.
                directionLinearLayout.setOnClickListener {
                    if (latLng?.latitude != null && latLng.longitude != null) {
                            Utils.openMapDirections(
                                LocalStorageManager().userLocation.first ?: 0.0,
                                LocalStorageManager().userLocation.second ?: 0.0,
                                latLng.latitude?.toDouble() ?: 0.0,
                                latLng.longitude?.toDouble() ?: 0.0,
                                context
                            )
                    }
                }
            } else {
                directionLinearLayout.visibility = View.GONE
                verticalView.visibility = View.GONE
            }
        }
    }

    inner class NormalViewHolder(view: View)
        : ParentViewHolder(view) {

        /**
         * Fills the row like the advertiser row, except that the search-text row is hidden when
         * there is no query.
         */
        override fun populateData(company: CompanySearchResult) {
            emptyViewHolder()
            companyNameTextView.text = company.companyName
            if (Singleton.searchCriteria.query != null) {
                searchTextTextView.text = Singleton.searchCriteria.query
                searchTextLinearLayout.visibility = View.VISIBLE
            } else {
                searchTextLinearLayout.visibility = View.GONE
            }

            if (company.media?.logos?.count() ?: 0 > 0) {
                Glide.with(context)
                    .load(company.media?.logos?.get(0))
                    .into(companyPhotoImageView)
            } else {
                companyPhotoImageView.visibility = View.GONE
            }

            if (Utils.getDistance(company, context) != "N/A") {
                distanceTextView.text = Utils.getDistance(company, context)
                distanceTextView.visibility = View.VISIBLE
                navIconImageView.visibility = View.VISIBLE
            } else {
                distanceTextView.visibility = View.INVISIBLE
                navIconImageView.visibility = View.INVISIBLE
            }

            if (company.rating != null) {
                ratingLinearLayout.visibility = View.VISIBLE
                companyRatingTextView.text = company.rating
            }

            if (company.address == null) {
                companyAddressTextView.visibility = View.GONE
                locationIconImageView.visibility = View.GONE
            } else {
                companyAddressTextView.visibility = View.VISIBLE
                locationIconImageView.visibility = View.VISIBLE
                companyAddressTextView.text = company.address?.displayAddress
            }

            companyDescTextView.text = company.description

            if ((company.phones?.size ?: 0) > 0) {
                company.phones?.let { companyPhones ->
                    callLinearLayout.setOnClickListener {
                        val phones = arrayListOf<String>()
                        phones.addAll(companyPhones.map { it.displayPhone ?: "" })
                        CallDialog(context,
                                context.resources.getString(R.string.call) + " ${company.companyName}",
                                phones, callDialogInterface).show()
                    }
                }
            } else {
                callLinearLayout.visibility = View.GONE
                verticalView.visibility = View.GONE
            }

            if (company.latLng != null) {
                val latLng = company.latLng
                directionLinearLayout.setOnClickListener {
                    if (latLng?.latitude != null && latLng.longitude != null) {
                            Utils.openMapDirections(
                                LocalStorageManager().userLocation.first ?: 0.0,
                                LocalStorageManager().userLocation.second ?: 0.0,
                                latLng.latitude?.toDouble() ?: 0.0,
                                latLng.longitude?.toDouble() ?: 0.0,
                                context
                            )
                    }
                }
            } else {
                directionLinearLayout.visibility = View.GONE
                verticalView.visibility = View.GONE
            }
        }
    }

    /**
     * Shows only the name and call button. populateData shows the call row again on every bind.
     */
    inner class EmergencyViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {

        var companyNameTextView : TextView = view.findViewById(R.id.company_name_text_view)
        var callLinearLayout : LinearLayout = view.findViewById(R.id.call_linear_layout)

        fun emptyViewHolder() {
            companyNameTextView.text = ""
        }

        fun populateData(company: CompanySearchResult) {
            companyNameTextView.text = company.companyName
            callLinearLayout.visibility = View.VISIBLE

            // The dialog offers all phones, whereas a tap on the row itself in emergency mode
            // dials only the first phone, through the fragment.
            if ((company.phones?.size ?: 0) > 0) {
                company.phones?.let { companyPhones ->
                    callLinearLayout.setOnClickListener {
                        val phones = arrayListOf<String>()
                        phones.addAll(companyPhones.map { it.displayPhone ?: "" })
                        CallDialog(context,
                            context.resources.getString(R.string.call) + " ${company.companyName}",
                            phones, callDialogInterface).show()
                    }
                }
            } else {
                callLinearLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Renders an ad from its adInfo rather than from the company fields: title, description, an
     * image or video thumbnail, and call, website and direction buttons driven by adInfo.actions.
     */
    inner class AdViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {

        private var adPhotoImageView: ImageView = view.findViewById(R.id.ad_photo_image_view)
        private var playVideoImageView: ImageView = view.findViewById(R.id.play_video_image_view)

        private var companyNameTextView: TextView = view.findViewById(R.id.company_name_text_view)
        private var companyDescTextView: TextView = view.findViewById(R.id.desc_text_view)

        private var viewWebsiteLinearLayout: LinearLayout = view.findViewById(R.id.view_website_linear_layout)

        private var callLinearLayout: LinearLayout = view.findViewById(R.id.call_linear_layout)
        private var directionLinearLayout: LinearLayout = view.findViewById(R.id.direction_linear_layout)

        /**
         * Clearing the Glide target cancels any load still running for the previous ad, so it
         * cannot land on this row. All action buttons start hidden, so only actions present on
         * this ad appear.
         */
        private fun emptyViewHolder() {
            companyNameTextView.text = ""
            adPhotoImageView.visibility = View.VISIBLE
            Glide.with(context).clear(adPhotoImageView)
            playVideoImageView.visibility = View.GONE
            companyDescTextView.text = ""
            viewWebsiteLinearLayout.visibility = View.GONE
            callLinearLayout.visibility = View.GONE
            directionLinearLayout.visibility = View.GONE
        }

        fun populateData(company: CompanySearchResult) {
            emptyViewHolder()
            companyNameTextView.text = company.adInfo?.title
            companyDescTextView.text = company.adInfo?.desc

            // A video takes precedence over a still image: its thumbnail is loaded instead of
            // adInfo.image.
            if (company.adInfo?.youtubeId != null) {
                playVideoImageView.visibility = View.VISIBLE
                playVideoImageView.setOnClickListener {
                    onVideoClick.videoClicked(company.adInfo?.youtubeId)
                }
                // The id is the text after the last "=": "watch?v=abc123" gives "abc123", and a
                // value with no "=" is used whole. It is then placed into YouTube's thumbnail
                // image address, while the play tap passes on the full youtubeId.
                val videoId = company.adInfo?.youtubeId?.split("=")?.last()
                if (videoId != null) {
                    val youtubeURL = "https://img.youtube.com/vi/$videoId/maxresdefault.jpg"
                    Glide.with(context)
                        .load(youtubeURL)
                        .into(adPhotoImageView)
                }
            } else if (company.adInfo?.image != null) {
                Glide.with(context)
                    .load(company.adInfo?.image)
                    .into(adPhotoImageView)
            }

            // Types are matched against AdActionType names and other types are ignored. When two
            // actions share a type, the later one's listener replaces the earlier one.
            company.adInfo?.actions?.forEach {
                if (it.type == AdActionType.CALL.name) {
                    callLinearLayout.visibility = View.VISIBLE
                    callLinearLayout.setOnClickListener { _ ->
                        val phones = arrayListOf<String>()
                        // This dialog lists only the action's value, not the company's phones.
                        phones.add(it.value ?: "")

                        CallDialog(context,
                            context.resources.getString(R.string.call) + " ${company.companyName}",
                            phones, callDialogInterface).show()
                    }
                } else if (it.type == AdActionType.URL.name) {
                    viewWebsiteLinearLayout.visibility = View.VISIBLE
                    // The website opens value, falling back to title, then to an empty string.
                    viewWebsiteLinearLayout.setOnClickListener { _ ->
                        Utils.openURL(it.value ?: it.title ?: "", context)
                    }
                } else if (it.type == AdActionType.NAVIGATE.name) {
                    directionLinearLayout.visibility = View.VISIBLE
                    directionLinearLayout.setOnClickListener { _ ->
                        var companyName = company.companyName
                        // With the Arabic language setting, a left-to-right mark (U+200E) is put
                        // before the name in the maps query.
                        if (LocalStorageManager().language == "ar") {
                            companyName = "\u200E${company.companyName}"
                        }

                        // The action value goes after loc: unchanged, with the name in parentheses
                        // after it.
                        val url = "http://maps.google.com/maps?q=loc:${it.value ?: ""} ($companyName)"
                        Utils.openURL(url,context)
                    }
                }
            }
        }
    }

    inner class SponsorViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {

        var viewPager: ViewPager = view.findViewById(R.id.category_sponsors_view_pager)
        var dotsIndicator: DotsIndicator = view.findViewById(R.id.dots_pager_indicator)

        fun populateData() {
            // A new SponsorCompaniesAdapter is built on every bind, and its pages are placed with
            // the fragmentManager this adapter was given.
            val adapter = SponsorCompaniesAdapter(context, fragmentManager, sponsorCompanies, hasCategoryId)
            viewPager.adapter = adapter
            // With saving disabled, the ViewPager does not save or restore its own state with the
            // view hierarchy, so each bind starts from the adapter just set.
            viewPager.setSaveEnabled(false)
            dotsIndicator.attachViewPager(viewPager)
        }
    }

    /**
     * Dials the number picked in a call dialog that was given this adapter.
     */
    override fun phoneClicked(phone: String) {
        Utils.makeCall(phone, context)
    }
}
