package com.caldador.eg.android.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caldador.eg.android.R

import java.util.ArrayList

/**
 * Entries are shown verbatim; clicks pass the row index, which the caller maps back into its own
 * list.
 */
class HomePreviousSearchAdapter(private val searchResults: ArrayList<String>) : RecyclerView.Adapter<HomePreviousSearchAdapter.MyViewHolder>() {


    // Function to invoke the passed function when an item is clicked
    var onItemClick: ((position: Int) -> Unit )? = null


    // This inner class is used to recycle views
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var searchResultTextView:TextView

        init {
            searchResultTextView = view.findViewById(R.id.search_result_text_view)
        }
    }

    // Inflating the xml layout for each new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val inflater : LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.home_previous_search_item, parent, false)

        return MyViewHolder(view)
    }


    // Binding data to UI elements
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val searchResult: String = searchResults[position]

        holder.searchResultTextView.text = searchResult
        // Reassigned on every bind, so the position is the one this row was last bound at, not
        // read at click time as adapterPosition would be.
        holder.itemView.setOnClickListener {  onItemClick?.invoke(position)}


    }


    //Returning search results array's length to notify the recycler view how many items are there in the
    // array to display them
    override fun getItemCount() : Int {
        return searchResults.size
    }
}
