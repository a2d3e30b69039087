/*
 * Binds a list of companies to recycled home-screen rows, each showing a logo, a name and up to
 * four optional detail sections. onCreateViewHolder inflates a row and its holder looks up every
 * view once; onBindViewHolder then fills those views from the company at that position and shows
 * or hides each section according to the data present. Clicking a row passes the bound company's
 * id to the supplied callback. The distance section needs both a stored user location and the
 * company's coordinates.
 */
package com.caldador.eg.android.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.models.Company
import com.caldador.eg.models.CompanySearchResult

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class HomeCompaniesAdapter(private val companies: ArrayList<Company>, private val context: Context, private val onItemClick:Utils.OnCompanyClick) : RecyclerView.Adapter<HomeCompaniesAdapter.MyViewHolder>() {

    // This inner class is used to recycle views
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are found once per holder, so binding a recycled row only has to set their values.
         */
        var photoImageView: CircleImageView
        var nameTextView: TextView

        /**
         * Each detail section pairs a container, whose visibility is toggled, with the text view
         * inside it.
         */
        var distanceLinearLayout: LinearLayout
        var distanceTextView: TextView

        var ratingLinearLayout: LinearLayout
        var ratingTextView: TextView

        var categoryLinearLayout: LinearLayout
        var categoryTextView: TextView

        var addressLinearLayout: LinearLayout
        var addressTextView: TextView

        init {
            photoImageView = view.findViewById(R.id.company_photo_image_view)
            nameTextView = view.findViewById(R.id.company_name_text_view)

            // Distance components
            distanceLinearLayout= view.findViewById(R.id.distance_linear_layout)
            distanceTextView = view.findViewById(R.id.distance_text_view)

            // rating components
            ratingLinearLayout= view.findViewById(R.id.rating_linear_layout)
            ratingTextView= view.findViewById(R.id.rating_text_view)

            // category components
            categoryLinearLayout= view.findViewById(R.id.category_linear_layout)
            categoryTextView= view.findViewById(R.id.category_name_text_view)

            // address components
            addressLinearLayout= view.findViewById(R.id.address_linear_layout)
            addressTextView= view.findViewById(R.id.address_text_view)
        }
    }

    // Inflating the xml layout for each new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val inflater : LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.home_company_item, parent, false)

        return MyViewHolder(view)
    }


    // Binding data to UI elements
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val company: Company = companies[position]


        // The listener is replaced on every bind, so a recycled row reports the id of the company
        // it currently shows rather than the one it held before.
        holder.itemView.setOnClickListener {onItemClick.companyClicked(company.companyId)}

        // binding company photo
        Glide.with(context).load(company.logo).into(holder.photoImageView)

        // binding company name
        holder.nameTextView.text = company.companyName


        // binding company distance
        if (LocalStorageManager().userLocation.first != null
            && LocalStorageManager().userLocation.second != null) {

            // Reached only when both parts of the stored user location are non-null; the company
            // also needs non-empty latitude and longitude strings.
            if (!company.latitude.isNullOrEmpty()
                && !company.longitude.isNullOrEmpty()) {

                holder.distanceLinearLayout.visibility = View.VISIBLE
                // The distance text comes from Utils.getDistance, which receives the company
                // converted to a CompanySearchResult together with the context.
                holder.distanceTextView.text = Utils.getDistance(
                    CompanySearchResult.getInstanceFromCompany(
                        company
                    ),
                    context)
            } else {
                // Every branch sets visibility explicitly because a recycled holder keeps whatever
                // visibility its previous company left behind.
                holder.distanceLinearLayout.visibility = View.GONE
            }
        } else {
            // Hide distance if the user location is unknown
            holder.distanceLinearLayout.visibility = View.GONE
        }


        // binding company rating
        if (company.rating != null && !company.rating.isNullOrEmpty()) {
            // The rating is shown only when it parses to a number above zero, e.g. "4.5" shows the
            // section and "0" hides it.
            if ((company.rating?.toDouble() ?: 0.0) > 0.0) {

                holder.ratingLinearLayout.visibility = View.VISIBLE
                holder.ratingTextView.text = company.rating
            } else {
                holder.ratingLinearLayout.visibility = View.GONE
            }

        } else {
            holder.ratingLinearLayout.visibility = View.GONE
        }

        if (company.categories != null && company.categories?.size != 0) {
            holder.categoryLinearLayout.visibility = View.VISIBLE
            // Only the first category's name is shown, e.g. categories [Bakery, Cafe] display
            // Bakery.
            holder.categoryTextView.text = company.categories?.get(0)?.name
        } else {
            holder.categoryLinearLayout.visibility = View.GONE
        }


        // The address section needs a non-empty string; null or "" hides it.
        if (company.address != null && !company.address.isNullOrEmpty()) {
            holder.addressLinearLayout.visibility = View.VISIBLE
            holder.addressTextView.text = company.address
        } else {
            holder.addressLinearLayout.visibility = View.GONE
        }

    }


    //Returning companies array's length to notify the recycler view how many items are there in the
    // array to display them
    override fun getItemCount() : Int {
        // The count follows the list size, so an empty list shows no rows.
        return companies.size
    }
}
