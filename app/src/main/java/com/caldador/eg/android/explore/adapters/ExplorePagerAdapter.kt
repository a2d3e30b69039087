/*
 * Builds the pages of a tabbed pager, with the popular-search page at position 0 and the
 * categories page at position 1, and keeps a reference to the categories page so that search text
 * can be forwarded to it. Both getItem and instantiateItem assign that reference. The second path
 * matters because a state pager can restore a saved fragment without calling getItem.
 */
package com.caldador.eg.android.explore.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caldador.eg.android.explore.categories.CategoriesFragment
import com.caldador.eg.android.explore.popular_search.PopularSearchFragment

class ExplorePagerAdapter(context: Context, fragmentManager: FragmentManager, var tabsCount: Int) : FragmentStatePagerAdapter(fragmentManager) {

    var context : Context

    init {
        this.context = context
    }

    override fun getItem(position: Int): Fragment {

        when (position) {
            0 -> {
                return PopularSearchFragment.newInstance()
            }
            1 -> {
                // getItem runs only when the pager has no saved fragment for this position.
                categoriesFragment = CategoriesFragment.newInstance()
                return categoriesFragment
            }
            else -> {
            }
        }

        // Positions other than 0 and 1 get a blank Fragment.
        return Fragment()
    }

    /**
     * Assigned when the categories page is instantiated, so calling filterVisibleDataInFragments before the
     * categories tab is created throws UninitializedPropertyAccessException.
     */
    lateinit var categoriesFragment : CategoriesFragment

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pager may return a restored fragment here, which getItem never created.
        val item = super.instantiateItem(container, position)
        if (item is CategoriesFragment) {
            categoriesFragment = item
        }
        return item
    }

    fun filterVisibleDataInFragments(text : String) {
        categoriesFragment.filterDataByText(text)
    }

    override fun getCount(): Int {
        // The page count follows tabsCount alone.
        return tabsCount
    }
}
