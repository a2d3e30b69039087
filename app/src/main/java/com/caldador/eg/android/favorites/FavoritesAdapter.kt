package com.caldador.eg.android.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.models.CompanySearchResult

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

/**
 * Shows favourite companies. Clicks and deletions go to Utils.OnFavouriteClick as a companyId;
 * this adapter never changes the companies list itself.
 */
class FavoritesAdapter(

    /** the companies to show in the adapter **/
    private var companies: ArrayList<CompanySearchResult>,

    /** the context from which this class was called **/
    private var context: Context,

    /** the listener for company clicks and deletions **/
    private var onItemClick: Utils.OnFavouriteClick

) : RecyclerView.Adapter<FavoritesAdapter.MyViewHolder>() {

    // creates the view holder view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.favorite_item, parent, false)
        return MyViewHolder(itemView)
    }

    // binds the view holder to the recycler view for it to be displayed
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // get the search result at the given position
        val result = companies[position]
        // The listener is set again on every bind, so a recycled holder reports the company it
        // currently shows.
        holder.itemView.setOnClickListener {
            onItemClick.companyClicked(result.companyId)
        }

        // load the logo. If there's no logo, then hide the image view
        val logosSize = result.media?.logos?.size ?: 0
        // Only the first logo is loaded. With no media, null logos or an empty list, logosSize is
        // 0 and the image view is hidden.
        if (logosSize > 0) {
            holder.photoImageView.visibility = View.VISIBLE
            result.media?.logos?.let {
                Glide.with(context).load(it[0]).into(holder.photoImageView)
            }
        } else {
            holder.photoImageView.visibility = View.GONE
        }

        // set data
        holder.nameTextView.text = result.companyName
        // Visibility is set in both branches because a recycled holder may carry the previous
        // company's state.
        if (result.description.isNullOrEmpty()) {
            holder.descTextView.visibility = View.GONE
        } else {
            holder.descTextView.text = result.description
            holder.descTextView.visibility = View.VISIBLE
        }

        // display the rating if it exists
        if (result.rating != null) {
            // Rating uses INVISIBLE rather than GONE, so the row keeps its space whether or not a
            // rating exists.
            holder.ratingLinearLayout.visibility = View.VISIBLE
            holder.ratingTextView.text = result.rating
        } else {
            holder.ratingLinearLayout.visibility = View.INVISIBLE
        }

        // display the category if it exists (and has no length of 0)
        if (result.categories == null || result.categories?.size == 0) {
            // A null or empty category list hides the row. Otherwise only the first category's
            // name is shown.
            holder.categoryLinearLayout.visibility = View.GONE
        } else {
            holder.categoryLinearLayout.visibility = View.VISIBLE
            holder.categoryTextView.text = result.categories?.get(0)?.name
        }

        // display the address if it exists
        if (result.address == null || result.address?.address.isNullOrEmpty()) {
            // The address row is hidden when the address object is missing or its text is null or
            // empty.
            holder.addressLinearLayout.visibility = View.GONE
        } else {
            holder.addressLinearLayout.visibility = View.VISIBLE
            holder.addressTextView.text = result.address?.address
        }

        // Only reports the deletion. Removing the company from the list and notifying the adapter
        // are left to the listener.
        holder.deleteLinearLayout.setOnClickListener { onItemClick.companyDeleted(result.companyId) }
    }

    override fun getItemCount(): Int {
        return companies.size
    }

    /**
     * Child views are looked up once when the holder is created and reused on every bind.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** the image view where the logo photo is presented **/
        var photoImageView: CircleImageView =
            view.findViewById(R.id.company_photo_image_view)

        /** the text view where the company name is presented **/
        var nameTextView: TextView = view.findViewById(R.id.company_name_text_view)

        /** the layout where the company rating is presented **/
        var ratingLinearLayout: LinearLayout =
            view.findViewById(R.id.rating_linear_layout)

        /** the text view where the company rating is presented **/
        var ratingTextView: TextView = view.findViewById(R.id.rating_text_view)

        /** the layout where the company category is presented **/
        var categoryLinearLayout: LinearLayout =
            view.findViewById(R.id.category_linear_layout)

        /** the text view where the company category is presented **/
        var categoryTextView: TextView = view.findViewById(R.id.category_name_text_view)

        /** the layout where the company address is presented **/
        var addressLinearLayout: LinearLayout =
            view.findViewById(R.id.address_linear_layout)

        /** the text view where the company address is presented **/
        var addressTextView: TextView = view.findViewById(R.id.address_text_view)

        /** the text view where the company description is presented **/
        var descTextView: TextView = view.findViewById(R.id.desc_text_view)

        /** the layout that deletes the company from the favorites **/
        var deleteLinearLayout: LinearLayout =
            view.findViewById(R.id.delete_linear_layout)
    }
}
