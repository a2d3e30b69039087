/*
 * Lists "where" suggestion sections, and each outer row contains a vertical RecyclerView run by a
 * WhereAutoSuggestionSectionAdapter for that section's list. A section's element 0 gives the title
 * and occupies inner row 0, so only elements 1 and up can be picked. An inner tap arrives as a row
 * index, is turned into the matching WhereAutoSuggest and is passed to the optional onItemClick.
 */
package com.caldador.eg.android.search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R
import com.caldador.eg.models.WhereAutoSuggest
import java.util.ArrayList

class WhereAutoSuggestionsAdapter(
    private var whereAutoSuggestions: ArrayList<ArrayList<WhereAutoSuggest>>,
    private var context: Context,
    private var onItemClick: ((WhereAutoSuggest) -> Unit)? = null
) :
    RecyclerView.Adapter<WhereAutoSuggestionsAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var suggestionsSectionRecyclerView: RecyclerView =
            view.findViewById(R.id.section_suggestions_recycler_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_suggestion_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val suggestions = whereAutoSuggestions[position]
        if (suggestions.size > 0) {
            // The !! fails if element 0 has no label. Building a new section adapter on each bind
            // replaces whatever a recycled holder showed before.
            val adapter =
                WhereAutoSuggestionSectionAdapter(suggestions[0].label!!, suggestions, context)

            // Position 0 is the section title, so only later rows are forwarded
            adapter.onItemClick = {
                if (it > 0) {
                    onItemClick?.invoke(suggestions[it])
                }
            }
            // A new vertical LinearLayoutManager is attached on every bind, together with a
            // default item animator.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            holder.suggestionsSectionRecyclerView.layoutManager = layoutManager
            holder.suggestionsSectionRecyclerView.itemAnimator = DefaultItemAnimator()
            holder.suggestionsSectionRecyclerView.adapter = adapter
        } else {
            // A null adapter stops a recycled holder from showing the rows of a previous section.
            holder.suggestionsSectionRecyclerView.adapter = null
        }
    }

    override fun getItemCount(): Int {
        return whereAutoSuggestions.size
    }
}
