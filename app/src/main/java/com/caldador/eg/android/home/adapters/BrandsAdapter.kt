package com.caldador.eg.android.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caldador.eg.android.R
import com.caldador.eg.models.Brand

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

/**
 * The adapter reads this list directly for its count and items, so the caller must notify the
 * adapter after changing the list.
 */
class BrandsAdapter(private val brands: ArrayList<Brand>, private val context: Context) : RecyclerView.Adapter<BrandsAdapter.MyViewHolder>() {


    // Function to invoke the passed function when an item is clicked
    var onItemClick: ((position: Int) -> Unit )? = null


    // This inner class is used to recycle views
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var photoImageView:CircleImageView

        /**
         * The click listener is attached once per holder and reads adapterPosition at click time,
         * so it follows moved rows but can pass RecyclerView.NO_POSITION during layout changes.
         */
        init {
            photoImageView = view.findViewById(R.id.brand_photo_image_view)

            // When an item gets clicked the passed function inside onItemClick invoked
            itemView.setOnClickListener {onItemClick?.invoke(adapterPosition)}
        }
    }

    // Inflating the xml layout for each new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val inflater : LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.home_brand_item, parent, false)

        return MyViewHolder(view)
    }


    // Binding data to UI elements
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val brand: Brand = brands[position]

        // Loading into a recycled view replaces that view's earlier Glide request.
        Glide.with(context).load(brand.logo).into(holder.photoImageView)

    }


    //Returning brands array's length to notify the recycler view how many items are there in the
    // array to display them
    override fun getItemCount() : Int {
        return brands.size
    }
}
