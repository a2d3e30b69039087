/*
 * Lists company reviews vertically, with a back icon that returns to the previous screen.
 * newInstance stores the given list directly in the reviews field. After onCreateView has bound
 * the views, onActivityCreated hands that list to CompanyReviewsAdapter.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyReviewsAdapter
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.models.CompanyReview

private const val ARG_REVIEWS = "REVIEWS"

class ReviewsFragment : BaseFragment() {
    /**
     * Stays empty unless newInstance sets it, and an empty list gives an empty RecyclerView.
     */
    private var reviews: List<CompanyReview> = ArrayList()
    lateinit var reviewsRecyclerView: RecyclerView
    private lateinit var backImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_reviews, container, false)
        backImageView = view.findViewById(R.id.back_icon_image_view)
        reviewsRecyclerView = view.findViewById(R.id.reviews_recycler_view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onBackPressed pops this screen the same way the system back key does.
        backImageView.setOnClickListener { requireActivity().onBackPressed() }
        // The adapter gets the same list object that newInstance stored, with its Boolean flag
        // fixed to false on this screen.
        val adapter = CompanyReviewsAdapter(reviews, false, requireContext())
        reviewsRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        reviewsRecyclerView.itemAnimator = DefaultItemAnimator()
        reviewsRecyclerView.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun newInstance(reviews: ArrayList<CompanyReview>) = ReviewsFragment().apply {
            // Assigned straight onto the new instance before it is attached, so onActivityCreated
            // reads it later.
            this.reviews = reviews
        }
    }
}
