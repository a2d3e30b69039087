/*
 * Lists one section's categories beneath a header row that shows the section letter in yellow.
 * Adapter positions are offset by one from list indexes. Taps on category rows report the list
 * index through onItemClick, which the owner assigns after construction.
 */
package com.caldador.eg.android.explore.categories.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R
import com.caldador.eg.models.Category

class CategoriesSectionAdapter(private val firstCharacter: String, private val categories : ArrayList<Category>, private val context: Context): RecyclerView.Adapter<CategoriesSectionAdapter.MyViewHolder>(){

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var categoryNameTextView : TextView = view.findViewById(R.id.section_category_name_text_view)
        var lineView : View = view.findViewById(R.id.line_view)
        /**
         * Captured when the holder is created, before any recoloring, so a recycled header row can
         * later get back the layout's original colors.
         */
        val defaultTextColors = categoryNameTextView.textColors
    }

    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.category_section_item, parent, false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(
            holder: MyViewHolder, position: Int) {

        // Row 0 is the section header; category rows are shifted by one
        if (position == 0) {
            holder.categoryNameTextView.text = firstCharacter
            // Clears any click listener left behind by a recycled category row.
            holder.itemView.setOnClickListener(null)
            // getColor with a Theme argument exists from API 23, and older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.categoryNameTextView.setTextColor(context.resources.getColor(R.color.yellow, null))
            else
                holder.categoryNameTextView.setTextColor(context.resources.getColor(R.color.yellow))
        }
        else {
            // With 3 categories, positions 1 to 3 read indexes 0 to 2.
            val category: Category = categories[position - 1]
            holder.categoryNameTextView.text = category.name
            holder.categoryNameTextView.setTextColor(holder.defaultTextColors)
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(position - 1)
            }
        }

        // The divider is hidden on the last row, where position equals categories.size. An empty
        // list gives only the header at position 0, which then has no divider.
        if (position == categories.size)
            holder.lineView.visibility = View.GONE
        else
            holder.lineView.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return categories.size + 1
    }
}
