/*
 * Shows the user's saved favourite companies as a vertical list and lets them open or delete one.
 * When the activity is created it clears the list, builds the adapter over that same list, and
 * requests details for each stored favourite after passing its id through Utils.encrypt and
 * URL-encoding it. Each COMPANY_DETAILS_OBJECT result adds its first company. The first result
 * also sets up and attaches the adapter, and later results only refresh it. Deleting asks for
 * confirmation, then drops the id from local storage and removes the matching rows.
 */
package com.caldador.eg.android.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.CompanyDetailsFragment
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.CompanySearchResult
import java.net.URLEncoder
import java.util.ArrayList

class FavoritesFragment : BaseFragment(), Utils.OnFavouriteClick {

    private val companiesViewModel: CompanyViewModel
    /**
     * The adapter is built over this same list, so rows added or removed here show up once the
     * adapter is notified.
     */
    private val companies = ArrayList<CompanySearchResult>()
    private lateinit var adapter: FavoritesAdapter
    private lateinit var favoritesRecyclerView: RecyclerView

    /**
     * The view model is created together with the fragment and is given this fragment before any
     * view exists.
     */
    init {
        val companyInjector = CompanyInjector()
        companiesViewModel = companyInjector.provideCompanyViewModel(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_favorites, container, false)
        rootView.apply {
            favoritesRecyclerView = findViewById(R.id.favourites_recycler_view)
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clearing first stops rows from an earlier creation from being repeated when the requests
        // are sent again.
        companies.clear()
        adapter = FavoritesAdapter(companies, requireContext(), this)

        val fav = LocalStorageManager().favourites
        // One request goes out per stored id, so three favourites give at most three rows, one per
        // response that holds a company.
        fav.forEach {
            companiesViewModel.getCompanyDetails(
                URLEncoder.encode(
                    Utils.encrypt(it)
                )
            )
        }
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        when (dataType) {
            DataTypes.COMPANY_DETAILS_OBJECT -> {
                handleAPIResponse(data as CompanyDetails)
            }
        }
    }

    private fun handleAPIResponse(data: CompanyDetails) {
        (data.companies ?: ArrayList()).firstOrNull()?.let { companies.add(it) }
        // The adapter is attached only when the first response arrives, so with no favourites the
        // list never gets one.
        if (favoritesRecyclerView.adapter == null) {
            val mLayoutManager = LinearLayoutManager(requireContext())
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            favoritesRecyclerView.layoutManager = mLayoutManager
            favoritesRecyclerView.itemAnimator = DefaultItemAnimator()
            favoritesRecyclerView.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    override fun companyClicked(companyId: String?) {
        companyId?.let {
            val fragment = CompanyDetailsFragment.newInstance(it)
            (requireActivity() as MainActivity).openFragment(fragment)
        }
    }

    override fun companyDeleted(companyId: String?) {
        companyId?.let {
            Utils.showYesNoDialog(
                resources.getString(R.string.delete_fav_title),
                resources.getString(R.string.delete_fav_message)
                , requireContext()
            ) { _, _ ->
                LocalStorageManager().removeFromFavourites(it)
                // This runs only after the user confirms, and it removes every row with that id,
                // duplicates included.
                companies.removeAll { company ->
                    company.companyId == it
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Java callers can call FavoritesFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance() = FavoritesFragment()
    }
}
