/*
 * Shows categories grouped into sections. Each outer list element becomes one row, and that row
 * hosts its own vertical RecyclerView driven by a CategoriesSectionAdapter. Tapping a category in
 * a section fills the shared Singleton.searchCriteria and then switches the activity's bottom
 * navigation to the search tab.
 */
package com.caldador.eg.android.explore.categories.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.Singleton
import com.caldador.eg.android.R
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.Category

class CategoriesAdapter(private val categories : ArrayList<ArrayList<Category>>, private val context: Context, internal var activity: MainActivity): RecyclerView.Adapter<CategoriesAdapter.MyViewHolder>(){

    inner class MyViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        var categoriesSectionRecyclerView : RecyclerView = view.findViewById(R.id.section_categories_recycler_view)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.explore_category_item, parent, false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(
            holder: MyViewHolder,
            position: Int
    ) {
        val categoriesList = categories[position]

        // An empty section binds nothing, so the nested list is left as it was.
        if (categoriesList.size > 0) {
            // Section header letter taken from the first category's name
            val categoryName = categoriesList[0].name
            val categoryFirstChar = categoryName?.first().toString()

            // A new section adapter and layout manager are built on every bind, so a recycled row
            // shows the list for its current position.
            val categoriesSectionAdapter = CategoriesSectionAdapter(categoryFirstChar, categoriesList, context)

            // This lambda's position shadows the outer row position. It is already an index into
            // categoriesList because the section adapter subtracts its header row before calling
            // back.
            categoriesSectionAdapter.onItemClick = { position ->
                if (position >= 0) {
                    // The reset runs first so leftovers from an earlier search are cleared without
                    // wiping the fields set below. The tab switch comes last, once the criteria
                    // are filled.
                    Singleton.searchCriteria.resetData()
                    Singleton.searchCriteria.categoryId = categoriesList[position].id
                    Singleton.searchCriteria.query = categoriesList[position].name
                    Singleton.searchCriteria.isFromCategories = true

                    activity.bottomNavigation.selectedItemId = R.id.search
                }
            }

            val mLayoutManager = LinearLayoutManager(context)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL

            holder.categoriesSectionRecyclerView.layoutManager = mLayoutManager
            holder.categoriesSectionRecyclerView.itemAnimator = DefaultItemAnimator()
            holder.categoriesSectionRecyclerView.adapter = categoriesSectionAdapter
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
