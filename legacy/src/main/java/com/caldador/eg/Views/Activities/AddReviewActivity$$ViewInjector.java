/*
 * Looks up fourteen views of the review screen by their resource IDs in the given source. Each
 * view is cast to its widget type and stored in the matching package-visible field of an
 * AddReviewActivity, and reset sets those same fields back to null. inject must run after the
 * activity's layout is in place, because every lookup is required to succeed.
 */
package com.caldador.eg.Views.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

/**
 * T is bounded by AddReviewActivity, so the same binder serves that activity and any subclass
 * through the Injector interface.
 */
public class AddReviewActivity$$ViewInjector<T extends AddReviewActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps. findRequiredView fetches the view by ID and fails with an
   * error naming the quoted field if the ID is absent. castView then converts the view to the
   * field's type, again naming the field if the class differs. Field names do not always follow
   * the IDs: loadingViewWhileScrolling fills footerContainer, and retryButton fills footerButton.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, and only the cast result is kept on the
    // target.
    view = (View) finder.findRequiredView(source, R.id.loadingViewWhileScrolling, "field 'footerContainer'");
    target.footerContainer = (LinearLayout) finder.castView(view, R.id.loadingViewWhileScrolling, "field 'footerContainer'");
    view = (View) finder.findRequiredView(source, R.id.loadingMoreResults, "field 'footerTextView'");
    target.footerTextView = (TextView) finder.castView(view, R.id.loadingMoreResults, "field 'footerTextView'");
    view = (View) finder.findRequiredView(source, R.id.retryButton, "field 'footerButton'");
    target.footerButton = (Button) finder.castView(view, R.id.retryButton, "field 'footerButton'");
    view = (View) finder.findRequiredView(source, R.id.reviewSubmitButton, "field 'submitButton'");
    target.submitButton = (Button) finder.castView(view, R.id.reviewSubmitButton, "field 'submitButton'");
    view = (View) finder.findRequiredView(source, R.id.reviewContent, "field 'commentEditText'");
    target.commentEditText = (EditText) finder.castView(view, R.id.reviewContent, "field 'commentEditText'");
    view = (View) finder.findRequiredView(source, R.id.ratingBar, "field 'reviewRatingBar'");
    target.reviewRatingBar = (RatingBar) finder.castView(view, R.id.ratingBar, "field 'reviewRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.reviewcompanyName, "field 'companyName'");
    target.companyName = (TextView) finder.castView(view, R.id.reviewcompanyName, "field 'companyName'");
    view = (View) finder.findRequiredView(source, R.id.reviewcompanyAddress, "field 'companyAddress'");
    target.companyAddress = (TextView) finder.castView(view, R.id.reviewcompanyAddress, "field 'companyAddress'");
    view = (View) finder.findRequiredView(source, R.id.prgLoading, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.prgLoading, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.addreviewBackButton, "field 'backImageView'");
    target.backImageView = (ImageView) finder.castView(view, R.id.addreviewBackButton, "field 'backImageView'");
    view = (View) finder.findRequiredView(source, R.id.addReviewButton, "field 'addReview'");
    target.addReview = (Button) finder.castView(view, R.id.addReviewButton, "field 'addReview'");
    view = (View) finder.findRequiredView(source, R.id.addReviewContainer, "field 'addViewContainer'");
    target.addViewContainer = (LinearLayout) finder.castView(view, R.id.addReviewContainer, "field 'addViewContainer'");
    // The view behind reviewsList has to be the support-library RecyclerView imported above, or
    // the cast fails.
    view = (View) finder.findRequiredView(source, R.id.reviewsList, "field 'reviewsRecyclerView'");
    target.reviewsRecyclerView = (RecyclerView) finder.castView(view, R.id.reviewsList, "field 'reviewsRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.reviewsTitleTextView, "field 'reviewsTitleTextView'");
    target.reviewsTitleTextView = (TextView) finder.castView(view, R.id.reviewsTitleTextView, "field 'reviewsTitleTextView'");
  }

  /**
   * Nulls exactly the fourteen fields that inject sets, in the same order, so the target keeps no
   * references into a released view hierarchy. No methods are called on the views, so this can run
   * after they are gone.
   */
  @Override public void reset(T target) {
    target.footerContainer = null;
    target.footerTextView = null;
    target.footerButton = null;
    target.submitButton = null;
    target.commentEditText = null;
    target.reviewRatingBar = null;
    target.companyName = null;
    target.companyAddress = null;
    target.progressBar = null;
    target.backImageView = null;
    target.addReview = null;
    target.addViewContainer = null;
    target.reviewsRecyclerView = null;
    target.reviewsTitleTextView = null;
  }
}
