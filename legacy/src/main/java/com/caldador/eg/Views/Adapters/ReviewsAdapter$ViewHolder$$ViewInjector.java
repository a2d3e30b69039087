/*
 * Binds the four views of a review row to ReviewsAdapter.ViewHolder and sets them back to null on
 * reset.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class ReviewsAdapter$ViewHolder$$ViewInjector<T extends ReviewsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the layout ids: reviewerName fills userNameTextView and
    // ReviewItemRating, with its capital R, fills reviewRatingBar; keep both sides in step when
    // renaming.
    view = finder.findRequiredView(source, R.id.reviewerName, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.reviewerName, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.reviewDate, "field 'addedDateTextView'");
    target.addedDateTextView = finder.castView(view, R.id.reviewDate, "field 'addedDateTextView'");
    view = finder.findRequiredView(source, R.id.ReviewItemRating, "field 'reviewRatingBar'");
    target.reviewRatingBar = finder.castView(view, R.id.ReviewItemRating, "field 'reviewRatingBar'");
    view = finder.findRequiredView(source, R.id.reviewerComment, "field 'comment'");
    target.comment = finder.castView(view, R.id.reviewerComment, "field 'comment'");
  }

  /**
   * Clears the same four fields inject sets, so the holder drops its views.
   */
  @Override public void reset(T target) {
    target.userNameTextView = null;
    target.addedDateTextView = null;
    target.reviewRatingBar = null;
    target.comment = null;
  }
}
