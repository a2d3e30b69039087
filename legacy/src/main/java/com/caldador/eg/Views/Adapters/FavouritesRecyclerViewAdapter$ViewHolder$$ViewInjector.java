/*
 * Connects the views of a favourites row to FavouritesRecyclerViewAdapter.ViewHolder. inject fills
 * each of the seven view fields from the row layout by id, and reset sets the same seven back to
 * null so the holder no longer holds views.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class FavouritesRecyclerViewAdapter$ViewHolder$$ViewInjector<T extends FavouritesRecyclerViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name in its
   * message when the id is missing, so a layout change shows up at binding time rather than as a
   * later null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; castView then converts it to the field's declared type
    // and fails with the same field name if the view's class does not match.
    View view;
    view = finder.findRequiredView(source, R.id.favouriteCompanyLogo, "field 'favouriteCompanyLogo'");
    target.favouriteCompanyLogo = finder.castView(view, R.id.favouriteCompanyLogo, "field 'favouriteCompanyLogo'");
    view = finder.findRequiredView(source, R.id.favouriteCompanyNameTextView, "field 'favouriteCompanyNameTextView'");
    target.favouriteCompanyNameTextView = finder.castView(view, R.id.favouriteCompanyNameTextView, "field 'favouriteCompanyNameTextView'");
    view = finder.findRequiredView(source, R.id.favouriteCompanyCategoryTextView, "field 'favouriteCompanyCategoryTextView'");
    target.favouriteCompanyCategoryTextView = finder.castView(view, R.id.favouriteCompanyCategoryTextView, "field 'favouriteCompanyCategoryTextView'");
    view = finder.findRequiredView(source, R.id.favouriteCompanyAddressTextView, "field 'favouriteCompanyAddressTextView'");
    target.favouriteCompanyAddressTextView = finder.castView(view, R.id.favouriteCompanyAddressTextView, "field 'favouriteCompanyAddressTextView'");
    view = finder.findRequiredView(source, R.id.favouriteCallCardView, "field 'favouriteCallCardView'");
    target.favouriteCallCardView = finder.castView(view, R.id.favouriteCallCardView, "field 'favouriteCallCardView'");
    view = finder.findRequiredView(source, R.id.favouriteRedirectCardView, "field 'favouriteRedirectCardView'");
    target.favouriteRedirectCardView = finder.castView(view, R.id.favouriteRedirectCardView, "field 'favouriteRedirectCardView'");
    // distanceTextView uses the layout id as its field name, unlike the favourite-prefixed fields
    // above.
    view = finder.findRequiredView(source, R.id.distanceTextView, "field 'distanceTextView'");
    target.distanceTextView = finder.castView(view, R.id.distanceTextView, "field 'distanceTextView'");
  }

  /**
   * Must clear every field inject sets; a field added to inject but not here would keep its view
   * after reset.
   */
  @Override public void reset(T target) {
    target.favouriteCompanyLogo = null;
    target.favouriteCompanyNameTextView = null;
    target.favouriteCompanyCategoryTextView = null;
    target.favouriteCompanyAddressTextView = null;
    target.favouriteCallCardView = null;
    target.favouriteRedirectCardView = null;
    target.distanceTextView = null;
  }
}
