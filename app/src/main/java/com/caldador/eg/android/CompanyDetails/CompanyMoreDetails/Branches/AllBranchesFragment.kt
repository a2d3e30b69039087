/*
 * Shows a given list of company branches as a vertical list with a back button, and opens the
 * details screen for a branch when it is tapped. newInstance copies the branches into the
 * fragment's own list before the fragment is shown. onCreateView inflates the layout and finds the
 * views. onActivityCreated then wires the back button and hands that list to
 * CompanyBranchesAdapter, with the fragment itself as the click callback. Taps come back through
 * companyClicked, which pushes a CompanyDetailsFragment through the hosting MainActivity.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Branches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.CompanyDetailsFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyBranchesAdapter
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.CompanySearchResult

/**
 * A simple [Fragment] subclass.
 * Use the [AllBranchesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AllBranchesFragment : BaseFragment(), Utils.OnCompanyClick {

    lateinit var branchesRecyclerView: RecyclerView
    private lateinit var backImageView: ImageView
    /**
     * Filled only by newInstance, and the adapter is given this same list object.
     */
    private val branches: ArrayList<CompanySearchResult> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(R.layout.fragment_all_branches, container, false)
        backImageView = layout.findViewById(R.id.back_icon_image_view)
        // Both views are lateinit and are only set here, so onActivityCreated must run after this
        // method.
        branchesRecyclerView = layout.findViewById(R.id.branches_recycler_view)
        return layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Closing this screen goes through the activity's normal back handling.
        backImageView.setOnClickListener { requireActivity().onBackPressed() }

        // Passing this as the second argument routes item taps back to companyClicked.
        val adapter =
            CompanyBranchesAdapter(
                branches,

                this
            )
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = RecyclerView.VERTICAL
        branchesRecyclerView.layoutManager = manager
        branchesRecyclerView.itemAnimator = DefaultItemAnimator()
        branchesRecyclerView.adapter = adapter
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment AllBranchesFragment.
         */
        @JvmStatic
        fun newInstance(branches: ArrayList<CompanySearchResult>)=AllBranchesFragment().apply {
            // Copies the caller's elements into this fragment's list, so later changes to the
            // caller's list do not reach the adapter.
            this.branches.addAll(branches)
        }
    }

    override fun companyClicked(companyId: String?) {
        // A null id is ignored, so no screen opens; the cast below requires the host activity to
        // be MainActivity.
        if(companyId!=null) {
            val detailsFragment =
                CompanyDetailsFragment.newInstance(companyId)
            (requireActivity() as MainActivity).openFragment(detailsFragment)
        }
    }
}
