/*
 * Hosts the result list. newInstance stores hasCategoryId and isEmergency in the arguments,
 * onCreate reads them back, and onCreateView finds the recycler and the no-results card.
 * handleCompanySearchResultArray then replaces the shown data; it touches both lateinit views and
 * requireContext, so onCreateView must have run first. The fragment is also the click, video and
 * call-dialog target for every row.
 */
package com.caldador.eg.android.searchResults.listView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.android.CallDialog.CallDialogInterface
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.CompanyDetailsFragment
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.youtubePlayer.YoutubePlayerActivity
import com.caldador.eg.models.CompanySearchResult
import kotlin.jvm.JvmStatic

const val ARG_HAS_CATEGORY_ID = "hasCategoryId"
const val ARG_EMERGENCY = "emergency"

class SearchResultsListViewFragment :
    BaseFragment(),
    Utils.OnCompanyClick,
    Utils.OnVideoClick,
    CallDialogInterface {

    private var hasCategoryId: Boolean = false
    private var isEmergency: Boolean = false
    private var companies = arrayListOf<CompanySearchResult>()
    private lateinit var companiesRecyclerView: RecyclerView
    private lateinit var noResultsCardView: CardView


    companion object {
        @JvmStatic
        fun newInstance(hasCategoryId: Boolean,isEmergency: Boolean): SearchResultsListViewFragment =
            SearchResultsListViewFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_HAS_CATEGORY_ID, hasCategoryId)
                    putBoolean(ARG_EMERGENCY,isEmergency)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both flags stay false.
        arguments?.let {
            hasCategoryId = it.getBoolean(ARG_HAS_CATEGORY_ID)
            isEmergency = it.getBoolean(ARG_EMERGENCY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_search_results_list_view, container, false)

        companiesRecyclerView = view.findViewById(R.id.companies_recycler_view)
        noResultsCardView = view.findViewById(R.id.no_results_view)

        return view
    }

    fun handleCompanySearchResultArray(
        sponsorCompanies:
        ArrayList<CompanySearchResult>,
        companies:
        ArrayList<CompanySearchResult>,
        adsCompanies:
        ArrayList<CompanySearchResult>,
    ) {
        // This stored list serves companyClicked's lookup and holds only the companies, never the
        // ads the adapter splices into its own copy.
        this.companies.clear()
        this.companies.addAll(companies)

        // An empty result shows the no-results card and leaves the previous adapter in place,
        // hidden along with the recycler.
        if (this.companies.size > 0) {
            companiesRecyclerView.visibility = View.VISIBLE
            noResultsCardView.visibility = View.GONE

            // A new adapter and layout manager are built on every call. SearchResultsFragment hands
            // on only answers that arrive while it is shown, when this fragment is attached.
            val companySearchResultsRecyclerViewAdapter =
                SearchResultsListViewAdapter(
                    sponsorCompanies,
                    // a copy: the adapter places the ads into its list, which the map also gets
                    ArrayList(companies),
                    adsCompanies,
                    requireContext(),
                    childFragmentManager,
                    hasCategoryId,
                    this,
                    this,
                    this,
                    CompanyInjector().provideCompanyViewModel()
                )
            val companiesLayoutManager =
                LinearLayoutManager(requireContext())
            companiesLayoutManager.orientation =
                LinearLayoutManager.VERTICAL
            companiesRecyclerView.layoutManager = companiesLayoutManager
            companiesRecyclerView.itemAnimator =
                DefaultItemAnimator()
            companiesRecyclerView.adapter =
                companySearchResultsRecyclerViewAdapter
        } else {
            companiesRecyclerView.visibility = View.GONE
            noResultsCardView.visibility = View.VISIBLE
        }
    }

    override fun companyClicked(companyId: String?) {
        // In emergency mode a click calls the company's first phone instead of opening its details
        if(isEmergency){
            if (companyId != null) {
                // The id is looked up in the list last passed to handleCompanySearchResultArray,
                // and the first match is used.
                val company = companies.filter { company -> company.companyId == companyId }[0]

                // A company without phones does nothing on tap, and a null displayPhone reaches
                // makeCall as an empty string.
                if((company.phones?.size ?: 0) > 0){
                    val phone = company.phones!![0].displayPhone ?: ""
                    Utils.makeCall(phone,requireContext())
                }
            }
        }else if (companyId != null) {
            // The cast requires the host activity to be MainActivity.
            val companyDetailsFragment = CompanyDetailsFragment.newInstance(companyId)
            (requireActivity() as MainActivity).openFragment(companyDetailsFragment)
        }
    }

    override fun phoneClicked(phone: String) {
        Utils.makeCall(phone, requireContext())
    }

    /**
     * videoUrl is the ad's youtubeId as stored, handed to the player under the "video_url" extra.
     */
    override fun videoClicked(videoUrl: String?) {
        startActivity(Intent(activity as MainActivity, YoutubePlayerActivity::class.java).apply {
            putExtra("video_url", videoUrl)
        })
    }
}
