package com.caldador.eg.android.explore.popular_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldador.eg.Categories.CategoriesInjector
import com.caldador.eg.Categories.CategoriesViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.Singleton
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.explore.popular_search.adapters.PopularSearchesAdapter
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.TopCategory

import java.util.ArrayList

/**
 * Shows the user popular searches
 */
class PopularSearchFragment : BaseFragment()
{
    /** companion object to allow java to access static member of this class **/
    companion object
    {
        /** Creates a new instance of the PopularSearchFragment **/
        @JvmStatic
        fun newInstance() = PopularSearchFragment()
    }

    /** the view model used by this fragment **/
    private val viewModel : CategoriesViewModel = CategoriesInjector().provideCategoriesViewModel(this)

    /** the recycler view where the popular searches are presented **/
    private lateinit var popularSearchesRecyclerView : RecyclerView


    /**
     * Only inflates the layout and keeps the recycler view. Data loading waits for
     * onActivityCreated, so popularSearchesRecyclerView is set before handleTopCategoriesArray
     * uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) : View?
    {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment's container adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_popular_search, container, false)

        popularSearchesRecyclerView = view.findViewById(R.id.popular_searches_recycler_view)

        return view
    }


    /**
     * Starts the load only after onCreateView has run, so the lateinit recycler view is already
     * initialised.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        // load the data
        viewModel.getTopCategories(false)
    }


    /**
     * Only TOP_CATEGORIES_ARRAY is handled and every other type is ignored. The cast is unchecked,
     * so data for that type must be an ArrayList<TopCategory>.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes)
    {
        when(dataType)
        {
            DataTypes.TOP_CATEGORIES_ARRAY -> handleTopCategoriesArray(data as ArrayList<TopCategory>)
            else -> {}
        }
    }


    /** Handles the top categories array. It populates the data into the recycler view
     *
     * @param topCategories the categories to present
     */
    private fun handleTopCategoriesArray(topCategories : ArrayList<TopCategory>)
    {
        // An empty list leaves the recycler view without a layout manager or adapter, so nothing
        // is shown.
        if (topCategories.size > 0)
        {
            // When the fragment has no context, adapter is null. The click handler is then never
            // set and the recycler view gets a null adapter.
            val adapter = context?.let {

                PopularSearchesAdapter(topCategories, it)
            }

            // Criteria are reset before the category id and name are written, so fields from an
            // earlier search are cleared. The tab switch comes last, so the criteria are complete
            // when the tab changes.
            adapter?.onItemClick = { index ->

                // reset the values of the search criteria
                Singleton.searchCriteria.resetData()

                // set the category id and name of the search criteria
                Singleton.searchCriteria.categoryId    = topCategories[index].id
                Singleton.searchCriteria.query         = topCategories[index].name

                // mark that the search comes from categories
                Singleton.searchCriteria.isFromCategories = true

                // change current tab to search
                (activity as MainActivity).bottomNavigation.selectedItemId = R.id.search

            }

            // set the layout manager to the recycler view
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            popularSearchesRecyclerView.layoutManager = layoutManager

            // set the item animator to recycler view
            popularSearchesRecyclerView.itemAnimator = DefaultItemAnimator()

            // set the recycler view adapter
            popularSearchesRecyclerView.adapter = adapter
        }
    }
}
