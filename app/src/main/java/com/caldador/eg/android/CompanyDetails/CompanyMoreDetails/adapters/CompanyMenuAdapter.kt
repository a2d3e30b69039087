/*
 * Shows a grid or strip of menu images, one per URL or path string, using the home_brand_item row
 * layout. Glide loads each image. Taps report only the row's position to an optional OnMenuClick
 * callback.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Menu.OnMenuClick
import com.caldador.eg.android.R

class CompanyMenuAdapter(
    private var menu: List<String>,
    private var context: Context,
    private var onMenuClick: OnMenuClick? = null
) : RecyclerView.Adapter<CompanyMenuAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_brand_item,
                parent,
                false
            )
        )


    /**
     * The return type is declared as Unit because the with block would otherwise end on the let
     * expression.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int): Unit = with(holder) {

        val image = menu[position]

        Glide.with(context)
            .load(image).into(photoImageView)

        // When no OnMenuClick is supplied, no listener is attached and the rows cannot be tapped.
        // The callback is fixed for the adapter's lifetime, so this outcome holds for every row.
        onMenuClick?.let { click ->
            itemView.setOnClickListener {
                // This reports the position captured at bind time, not an item, so the receiver
                // must look the entry up in its own copy of the list.
                click.onMenuClick(position)
            }
        }

    }


    override fun getItemCount() = menu.size


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var photoImageView: ImageView = view.findViewById(R.id.brand_photo_image_view)
    }

}
