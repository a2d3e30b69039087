/*
 * Binds the four views that AutoSuggestFragment marks with InjectView. inject finds each id in the
 * source through the Finder, casts the view to the field's type and stores it on the target, and
 * reset sets the same four fields back to null.
 */
package com.caldador.eg.Views.Fragments;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;
import com.caldador.eg.Views.YellowView.YellowAutoSuggestTextView;

public class AutoSuggestFragment$$ViewInjector<T extends AutoSuggestFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife throws when the id is absent from the source, and the
    // quoted field name is used in that error message.
    view = finder.findRequiredView(source, R.id.searchAutoSuggestTextView, "field 'mSearchAutoSuggestTextView'");
    target.mSearchAutoSuggestTextView = finder.castView(view, R.id.searchAutoSuggestTextView, "field 'mSearchAutoSuggestTextView'");
    view = finder.findRequiredView(source, R.id.locationAutoSuggestTextView, "field 'mLocationAutoSuggestTextView'");
    target.mLocationAutoSuggestTextView = finder.castView(view, R.id.locationAutoSuggestTextView, "field 'mLocationAutoSuggestTextView'");
    view = finder.findRequiredView(source, R.id.searchCardView, "field 'mSearchCardView'");
    target.mSearchCardView = finder.castView(view, R.id.searchCardView, "field 'mSearchCardView'");
    view = finder.findRequiredView(source, R.id.autoSuggestRecyclerView, "field 'mAutoSuggestRecyclerView'");
    target.mAutoSuggestRecyclerView = finder.castView(view, R.id.autoSuggestRecyclerView, "field 'mAutoSuggestRecyclerView'");
  }

  /**
   * Must clear exactly the fields that inject fills; a field bound above but not cleared here
   * keeps holding its view.
   */
  @Override public void reset(T target) {
    target.mSearchAutoSuggestTextView = null;
    target.mLocationAutoSuggestTextView = null;
    target.mSearchCardView = null;
    target.mAutoSuggestRecyclerView = null;
  }
}
