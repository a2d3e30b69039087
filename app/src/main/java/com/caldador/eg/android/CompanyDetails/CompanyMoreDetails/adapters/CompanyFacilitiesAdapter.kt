/*
 * Shows a company's facilities as rows, one name per CompanyFacility. Each row has a divider below
 * it, which is hidden on the final row.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R
import com.caldador.eg.models.CompanyFacility

class CompanyFacilitiesAdapter(
    private var facilities: List<CompanyFacility>
) : RecyclerView.Adapter<CompanyFacilitiesAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.company_facility_item,
                parent,
                false
            )
        )


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = with(holder) {

        val facility = facilities[position]
        nameTextView.text = facility.name

        // Visibility is reset on every bind because holders are recycled. With 2 facilities,
        // position 1 hides its divider and position 0 keeps it.
        if (position == itemCount - 1) lineView.visibility = View.GONE else lineView.visibility = View.VISIBLE

    }


    override fun getItemCount() = facilities.size


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTextView: TextView = view.findViewById(R.id.facility_name_text_view)
        /**
         * The divider view uses the id facility_view in the row layout.
         */
        var lineView: View = view.findViewById(R.id.facility_view)
    }

}
