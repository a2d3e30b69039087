/*
 * Feeds a pager whose page count is tabsCount: page 0 is the result list, page 1 the result map,
 * and any further page is a blank Fragment. getItem and instantiateItem keep references to the
 * live list and map fragments. The refreshFragmentData overloads push each new result set through
 * those references, the list getting sponsors, companies and ads while the map gets companies
 * alone.
 */
package com.caldador.eg.android.searchResults.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caldador.eg.android.searchResults.listView.SearchResultsListViewFragment
import com.caldador.eg.android.searchResults.mapView.SearchResultsMapViewFragment
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.CompanySearchResult

class SearchResultsPagerAdapter(
    var context: Context,
    fragmentManager: FragmentManager,
    var tabsCount: Int,
    var companies: ArrayList<CompanySearchResult>,
    private val hasCategoryId: Boolean,
    var isEmergency: Boolean
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Set when pages 0 and 1 are instantiated, whether built by getItem or restored. Both
     * refreshFragmentData overloads use both fields, so they throw if either page has not been
     * instantiated yet.
     */
    lateinit var listViewFragment: SearchResultsListViewFragment
    lateinit var mapFragment: SearchResultsMapViewFragment

    override fun getCount(): Int {
        return tabsCount
    }

    /**
     * super may return a fragment the FragmentManager already holds without calling getItem, so
     * this type check is what keeps the fields on the fragment actually in use.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is SearchResultsListViewFragment -> listViewFragment = fragment
            is SearchResultsMapViewFragment -> mapFragment = fragment
        }
        return fragment
    }

    /**
     * The list page takes hasCategoryId and isEmergency as they are at the moment it is created.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = when (position) {
            0 -> {
                listViewFragment = SearchResultsListViewFragment.newInstance(hasCategoryId,isEmergency)
                listViewFragment
            }

            1 -> {
                mapFragment = SearchResultsMapViewFragment.newInstance()
                mapFragment
            }

            else -> Fragment()
        }
        return fragment
    }

    fun refreshFragmentData(
        companies: ArrayList<CompanySearchResult>) {
        // Sponsors and ads are passed empty, so the list shows no sponsor row and no ad items.
        listViewFragment.handleCompanySearchResultArray(
            ArrayList(), companies, ArrayList()
        )
        mapFragment.handleCompanySearchResultArray(companies)
    }

    fun refreshFragmentData(
        companyDetails: CompanyDetails) {
        // Display ads go before pp ads, and that order decides which ad fills which fifth slot in
        // the list.
        val adsArray = ArrayList<CompanySearchResult>()
        adsArray.addAll(companyDetails.ads?.displayAds ?: ArrayList())
        adsArray.addAll(companyDetails.ads?.pp ?: ArrayList())

        listViewFragment.handleCompanySearchResultArray(
            sponsorCompanies = companyDetails.ads?.sponsors ?: ArrayList(),
            companies = companyDetails.companies ?: ArrayList(),
            adsCompanies = adsArray
        )
        mapFragment.handleCompanySearchResultArray(companyDetails.companies ?: ArrayList())
    }
}
