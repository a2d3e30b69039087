/*
 * Shows a company's brands as a list of rows, each with the brand name and its logo. The logo is
 * loaded by Glide through the Context passed to the constructor, not the row's own context.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldador.eg.android.R
import com.caldador.eg.models.Brand

class CompanyBrandsAdapter(
    private var brands: List<Brand>,
    private var context: Context
) : RecyclerView.Adapter<CompanyBrandsAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.company_brand_item,
                parent,
                false
            )
        )


    /**
     * Glide is given the reused ImageView as its target, so a new load takes the place of any
     * earlier request for that view.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int): Unit = with(holder) {

        val brand = brands[position]
        nameTextView.text = brand.name

        Glide.with(context)
            .load(brand.logo).into(photoImageView)
    }


    override fun getItemCount() = brands.size


    /**
     * The view lookups happen once per holder, and onBindViewHolder reuses them.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var photoImageView: ImageView = view.findViewById(R.id.brand_photo_image_view)
        var nameTextView: TextView = view.findViewById(R.id.brand_name_text_view)
    }

}
