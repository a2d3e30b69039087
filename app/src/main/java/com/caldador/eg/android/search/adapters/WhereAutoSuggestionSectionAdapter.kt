/*
 * Renders one section of "where" suggestions as a single list, with row 0 holding the supplied
 * title and rows 1 and up holding the labels of the suggestions at those indices. Only the tapped
 * row's position is passed out through onItemClick, and the parent adapter turns it back into a
 * WhereAutoSuggest. The suggestion list sets the row count, so the title stands in for element 0.
 */
package com.caldador.eg.android.search.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R
import com.caldador.eg.models.WhereAutoSuggest
import java.util.ArrayList

class WhereAutoSuggestionSectionAdapter(
    private var topTitle: String, private var whereAutoSuggestions: ArrayList<WhereAutoSuggest>, private var context: Context) :
    RecyclerView.Adapter<WhereAutoSuggestionSectionAdapter.MyViewHolder>() {

    /**
     * Set by the parent before taps matter. It gets the raw adapter position, and 0 means the
     * title row.
     */
    var onItemClick: ((Int) -> Unit)? = null


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var suggestionNameTextView: TextView =
            view.findViewById(R.id.section_suggestion_name_text_view)
        var lineView : View = view.findViewById(R.id.line_view)

        init {
            view.setOnClickListener {
                // The position comes from adapterPosition at tap time, so rows that moved since
                // binding still report their current index.
                onItemClick?.invoke(adapterPosition)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.suggestion_section_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The title row uses topTitle in yellow, and element 0's own label is never shown here.
        if(position == 0) {
            holder.suggestionNameTextView.text = topTitle

            holder.suggestionNameTextView.setTextColor(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context.resources.getColor(R.color.yellow, null)
                } else {
                    context.resources.getColor(R.color.yellow)
                }
            )
        }
        else {
            val suggest = whereAutoSuggestions[position]
            holder.suggestionNameTextView.text = suggest.label
        }

        // No divider is drawn under the final row. For a section of one, that final row is the
        // title itself.
        if(position == whereAutoSuggestions.size-1){
            holder.lineView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return whereAutoSuggestions.size
    }
}
