/*
 * Shows each picked photo Uri in its own RecyclerView row, with a remove icon that reports the row
 * position through onItemClick. The adapter never changes its photos list itself. Whoever owns the
 * list removes the item and then calls notifyDataSetChanged.
 */
package com.caldador.eg.android.getPriceEstimate

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.caldador.eg.android.R

class PriceEstimatePhotosAdapter(private val photos: ArrayList<Uri>) : RecyclerView.Adapter<PriceEstimatePhotosAdapter.MyViewHolder>() {

    /**
     * Set by the list's owner; while it is null, taps on the remove icon do nothing.
     */
    var onItemClick: ((position: Int) -> Unit)? = null

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var photoImageView: ImageView = view.findViewById(R.id.brand_photo_image_view)
        var removePhotoImageView: ImageView = view.findViewById(R.id.remove_photo_image_view)
        init {
            removePhotoImageView.setOnClickListener {
                // The position is read at tap time through adapterPosition rather than captured at
                // bind time, so it stays correct after other rows are removed. It can be -1 when
                // the holder is not bound.
                onItemClick?.invoke(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_brand_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Indexes the shared list directly, so the owner must call a notify method after shrinking
        // the list and before any rebind.
        val photo = photos[position]
        holder.photoImageView.setImageURI(photo)
        holder.removePhotoImageView.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return photos.size
    }

}
