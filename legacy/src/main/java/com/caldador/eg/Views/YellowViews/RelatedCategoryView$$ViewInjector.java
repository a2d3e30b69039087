/*
 * Binds the four card and text fields of RelatedCategoryView to views in an inflated layout, and
 * reset clears them again so the views can be released.
 */
package com.caldador.eg.Views.YellowViews;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class RelatedCategoryView$$ViewInjector<T extends RelatedCategoryView> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup throws if the id is missing from the source view, and castView converts
   * the found view to the field's type; the quoted text only names the field in those errors.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftRelatedCategoryCardView, "field 'mLeftCategoryCardView'");
    target.mLeftCategoryCardView = finder.castView(view, R.id.leftRelatedCategoryCardView, "field 'mLeftCategoryCardView'");
    view = finder.findRequiredView(source, R.id.rightRelatedCategoryCardView, "field 'mRightCategoryCardView'");
    target.mRightCategoryCardView = finder.castView(view, R.id.rightRelatedCategoryCardView, "field 'mRightCategoryCardView'");
    view = finder.findRequiredView(source, R.id.leftRelatedCategoryTextView, "field 'mLeftCategoryTextView'");
    target.mLeftCategoryTextView = finder.castView(view, R.id.leftRelatedCategoryTextView, "field 'mLeftCategoryTextView'");
    view = finder.findRequiredView(source, R.id.rightRelatedCategoryTextView, "field 'mRightCategoryTextView'");
    target.mRightCategoryTextView = finder.castView(view, R.id.rightRelatedCategoryTextView, "field 'mRightCategoryTextView'");
  }

  /**
   * Drops the references set by inject.
   */
  @Override public void reset(T target) {
    target.mLeftCategoryCardView = null;
    target.mRightCategoryCardView = null;
    target.mLeftCategoryTextView = null;
    target.mRightCategoryTextView = null;
  }
}
