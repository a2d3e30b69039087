package com.caldador.eg.android.explore.popular_search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caldador.eg.android.R
import com.caldador.eg.models.TopCategory

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

/**
 * Adapter class responsible for displaying data in the recycler view for popular searches
 */
class PopularSearchesAdapter(

    /** An array list of the popular categories **/
    private var categories  : ArrayList<TopCategory>,

    /** the context in which this data is presented **/
    private var context     : Context) : RecyclerView.Adapter<PopularSearchesAdapter.MyViewHolder>()
{
    /** the on item click listener **/
    var onItemClick : ((Int) -> Unit)? = null

    // creates the view holder view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : MyViewHolder
    {
        // Passing parent supplies its layout params. attachToRoot is false because RecyclerView
        // attaches item views itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.explore_popular_search_item, parent, false)

        return MyViewHolder(itemView)
    }


    // binds the view holder to the recycler view for it to be displayed
    override fun onBindViewHolder(holder: MyViewHolder, position: Int)
    {
        // get the category at the given position
        val category = categories[position]

        // load the photo into the photo image view
        Glide.with(context).load(category.backgroundImage).into(holder.photoImageView)

        // set data
        holder.nameTextView.text = category.name
        // The count and the word are joined with a single space. For example, companyCount 12
        // shows "12 " followed by the businesses string.
        holder.businessesCountTextView.text = category.companyCount.toString() + " " + context.resources.getString(R.string.businesses)
    }


    // gets the number of items in the recycler view. Each popular category is an item
    override fun getItemCount() : Int
    {
        return categories.size
    }


    /**
     * Inner class used to present the view holder on the recycler view
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        /** the image view where the category photo is presented **/
        var photoImageView : CircleImageView = view.findViewById(R.id.category_photo_image_view)

        /** the text view where the category name is presented **/
        var nameTextView : TextView = view.findViewById(R.id.category_name_text_view)

        /** the text view where the category businesses count is presented **/
        var businessesCountTextView : TextView = view.findViewById(R.id.category_businesses_count_text_view)


        /**
         * The listener is set once per holder rather than on every bind. It reads adapterPosition
         * at click time, so it reports the item the holder shows at that moment.
         */
        init
        {
            // handles the item click
            itemView.setOnClickListener {
                // With no onItemClick set, clicks do nothing.
                onItemClick?.invoke(adapterPosition)
            }
        }
    }
}
