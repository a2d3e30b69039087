/*
 * Inflates one company_review_item per CompanyReview and fills its four text views by position,
 * with getItemCount bounding positions to the list size. The isPreview flag acts at two points:
 * onCreateViewHolder narrows each row's width and onBindViewHolder caps the comment's line count.
 * Both read the same field, so a row never mixes preview and full styling.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.R
import com.caldador.eg.models.CompanyReview

/**
 * One row per review: reviewer, rating, comment and date. In the preview (a horizontal strip) each
 * row is a fixed-width card with a shortened comment.
 */
class CompanyReviewsAdapter(
    private var reviews: List<CompanyReview>,
    private var isPreview: Boolean,
    private var context: Context
) : RecyclerView.Adapter<CompanyReviewsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.company_review_item, parent, false)
        if (isPreview) {
            // Converts 260 dp to pixels, so a density of 2.0 gives 520 px. layoutParams is
            // non-null here because inflate was given the parent.
            view.layoutParams.width = (260 * context.resources.displayMetrics.density).toInt()
        }
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = with(holder) {
        val review = reviews[position]
        nameTextView.text = review.user?.name
        ratingTextView.text = review.ratingNumber
        reviewTextView.text = review.review
        // Int.MAX_VALUE removes the line limit in the full list.
        reviewTextView.maxLines = if (isPreview) 3 else Int.MAX_VALUE
        dateTextView.text = review.addedDate
    }

    override fun getItemCount() = reviews.size

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTextView: TextView = view.findViewById(R.id.reviewer_name_text_view)
        var ratingTextView: TextView = view.findViewById(R.id.review_rating_text_view)
        var reviewTextView: TextView = view.findViewById(R.id.review_text_view)
        var dateTextView: TextView = view.findViewById(R.id.review_date_text_view)
    }
}
