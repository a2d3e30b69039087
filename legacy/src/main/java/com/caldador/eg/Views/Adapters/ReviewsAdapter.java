/*
 * Lists company reviews, one item per review, copying the constructor's array into an ArrayList so
 * that add can append further reviews and redraw the list. Each bind first resets the holder to
 * blank and visible with emptyViewHolder. It then fills the name, date, rating and comment, hiding
 * each one whose data is missing. This way a recycled row never keeps an earlier review's text or
 * hidden state.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Entity.User;
import com.caldador.eg.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CompanyReview> mReviews;
    Context context;
    private LayoutInflater mInflater;
    private RecyclerView.ViewHolder mViewHolder;


    public ReviewsAdapter(Context context, CompanyReview[] reviews) {
        // Copied into a new ArrayList because the list from Arrays.asList is fixed-size and add
        // must append to it.
        this.mReviews = new ArrayList<>(Arrays.asList(reviews));
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the layout file
        View view = mInflater.inflate(R.layout.review_item, parent, false);
        mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        vHolder.emptyViewHolder();
        CompanyReview review = mReviews.get(position);

        User user = review.getUser();
        if (user != null) {
            // The full name needs both first and last name. Otherwise the user name is used, and
            // if that is null too the name view stays blank but visible.
            if (user.getFirstName() != null && user.getLastName() != null) {
                vHolder.userNameTextView.setText(user.getFirstName() + " " + user.getLastName());
            } else if (user.getUserName() != null) {
                vHolder.userNameTextView.setText(user.getUserName());
            }
        } else {
            vHolder.userNameTextView.setVisibility(View.GONE);
        }

        if (review.getDateAdded() != null) {
            vHolder.addedDateTextView.setText(review.getDateAdded());
        } else {
            vHolder.addedDateTextView.setVisibility(View.GONE);
        }

        // A rating of 0 counts as no rating and hides the bar, so a review can never show zero
        // stars.
        if (review.getRating() != 0) {
            vHolder.reviewRatingBar.setRating(review.getRating());
        } else {
            vHolder.reviewRatingBar.setVisibility(View.GONE);
        }

        if (review.getComment() != null) {
            vHolder.comment.setText(review.getComment());
        } else {
            vHolder.comment.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mReviews.size();
    }

    public void add(CompanyReview[] array) {

        mReviews.addAll(Arrays.asList(array));
        // notifyDataSetChanged rebinds the whole list, not only the appended range.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.reviewerName)
        TextView userNameTextView;

        @InjectView(R.id.reviewDate)
        TextView addedDateTextView;

        @InjectView(R.id.ReviewItemRating)
        RatingBar reviewRatingBar;

        @InjectView(R.id.reviewerComment)
        TextView comment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Must run before the fields are filled in onBindViewHolder, because it undoes any GONE
         * state that an earlier review set on this recycled holder.
         */
        public void emptyViewHolder() {
            userNameTextView.setText(null);
            addedDateTextView.setText(null);
            reviewRatingBar.setRating(0);
            comment.setText(null);

            userNameTextView.setVisibility(View.VISIBLE);
            addedDateTextView.setVisibility(View.VISIBLE);
            reviewRatingBar.setVisibility(View.VISIBLE);
            comment.setVisibility(View.VISIBLE);
        }

    }
}
