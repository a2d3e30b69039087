/*
 * Shows a list of plain strings as tag rows, one name per row with no click handling. Row count
 * and content both come straight from the list given to the constructor.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R

class CompanyCategoriesAdapter(
    private var names: List<String>
) : RecyclerView.Adapter<CompanyCategoriesAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.company_tag_item,
                parent,
                false
            )
        )


    /**
     * The position indexes the list directly, so the list must not change size unless the adapter
     * is told.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = with(holder) {

        val name = names[position]
        nameTextView.text = name

    }


    override fun getItemCount() = names.size


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTextView: TextView = view.findViewById(R.id.tag_name_text_view)
    }

}
