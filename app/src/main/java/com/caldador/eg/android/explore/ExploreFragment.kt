package com.caldador.eg.android.explore

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.explore.adapters.ExplorePagerAdapter

/**
 * The explore tab: popular searches and categories A-Z, with a text filter over the categories.
 */
class ExploreFragment : BaseFragment() {

    private lateinit var filterEditText: EditText
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    companion object {
        @JvmStatic
        fun newInstance() = ExploreFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_explore, container, false)
        filterEditText = view.findViewById(R.id.filter_edit_text)
        tabLayout = view.findViewById(R.id.explore_tab_layout)
        viewPager = view.findViewById(R.id.explore_view_pager)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adapter = ExplorePagerAdapter(requireContext(), childFragmentManager, 2)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(0)?.setText(R.string.popular_searches)
        tabLayout.getTabAt(1)?.setText(R.string.categories_a_z)

        filterEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewPager.currentItem = 1
                adapter.filterVisibleDataInFragments(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }
}
