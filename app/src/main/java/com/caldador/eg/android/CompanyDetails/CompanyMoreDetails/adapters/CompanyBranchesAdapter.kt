/*
 * Shows a company's branches as rows, one per CompanySearchResult, each with its display address
 * and an "area, city" line. Tapping a row passes that branch's companyId to the supplied
 * Utils.OnCompanyClick. The divider under a row is hidden on the final row only.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.models.CompanySearchResult

class CompanyBranchesAdapter(
    private var branches: ArrayList<CompanySearchResult>,
    private var onItemClick: Utils.OnCompanyClick
) : RecyclerView.Adapter<CompanyBranchesAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.company_branch_item,
                parent,
                false
            )
        )


    /**
     * Each bind sets a new click listener, so a recycled row reports the branch it now shows
     * rather than the one it showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = with(holder) {

        val branch = branches[position]

        itemView.setOnClickListener {
            onItemClick.companyClicked(branch.companyId)
        }

        arrowImageView.setImageResource(R.drawable.ic_next_icon)
        displayedAddressTextView.text = branch.address?.displayAddress

        shortAddressTextView.text = "${branch.address?.area?.name}, ${branch.address?.city?.name}"

        // Both cases set visibility because rows are reused. With 4 branches, only position 3
        // hides its divider, and a row that was last before can come back mid-list.
        if (position == itemCount - 1) lineView.visibility = View.GONE else lineView.visibility = View.VISIBLE

   }


    override fun getItemCount() = branches.size


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var arrowImageView: ImageView = view.findViewById(R.id.arrow_image_view)
        var displayedAddressTextView: TextView = view.findViewById(R.id.display_address_text_view)
        var shortAddressTextView: TextView = view.findViewById(R.id.short_address_text_view)
        var lineView: View = view.findViewById(R.id.line_view)
    }

}
