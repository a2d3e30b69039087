/*
 * Pages the sponsor carousel: one SponsorCompanyFragment per sponsor, in list order, each built
 * from that company and hasCategoryId, so the page count equals the list size.
 */
package com.caldador.eg.android.searchResults.listView

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caldador.eg.models.CompanySearchResult

class SponsorCompaniesAdapter(var context:Context, fragmentManager: FragmentManager,var companies:ArrayList<CompanySearchResult>,var hasCategoryId:Boolean):
    FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return companies.size
    }

    override fun getItem(position: Int): Fragment {
       return SponsorCompanyFragment.newInstance(companies[position],hasCategoryId)
    }
}
