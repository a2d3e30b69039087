/*
 * Binds the search-result company view holder to its layout: inject finds seven required views by
 * resource id in the source, casts each to the type of its holder field and assigns it, and reset
 * nulls the same seven fields. The sponsor injector extends this class and calls both methods
 * through super, so changes here also apply to sponsor rows.
 */
package com.caldador.eg.Views.Adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class SearchResultAdapter$SearchCompanyViewHolder$$ViewInjector<T extends SearchResultAdapter.SearchCompanyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Several resource ids differ from their field names, so in a lookup or cast failure the
   * description string, not the id, is what identifies the field.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.distanceTextView, "field 'distanceTextView'");
    target.distanceTextView = finder.castView(view, R.id.distanceTextView, "field 'distanceTextView'");
    view = finder.findRequiredView(source, R.id.searchResultCompanyNameTextView, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.searchResultCompanyNameTextView, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.searchResultCompanyAddressTextView, "field 'companyAddress'");
    target.companyAddress = finder.castView(view, R.id.searchResultCompanyAddressTextView, "field 'companyAddress'");
    view = finder.findRequiredView(source, R.id.searchResultCompanyCategoryTextView, "field 'companyCategory'");
    target.companyCategory = finder.castView(view, R.id.searchResultCompanyCategoryTextView, "field 'companyCategory'");
    view = finder.findRequiredView(source, R.id.searchResultComapnyLogo, "field 'companyLogo'");
    target.companyLogo = finder.castView(view, R.id.searchResultComapnyLogo, "field 'companyLogo'");
    view = finder.findRequiredView(source, R.id.searchResultCallCardView, "field 'searchResultCallCardView'");
    target.searchResultCallCardView = finder.castView(view, R.id.searchResultCallCardView, "field 'searchResultCallCardView'");
    view = finder.findRequiredView(source, R.id.searchResultRedirectCardView, "field 'searchResultRedirectCardView'");
    target.searchResultRedirectCardView = finder.castView(view, R.id.searchResultRedirectCardView, "field 'searchResultRedirectCardView'");
  }

  /**
   * Undoes inject field by field; the sponsor subclass calls this before clearing its own field.
   */
  public void reset(T target) {
    target.distanceTextView = null;
    target.companyName = null;
    target.companyAddress = null;
    target.companyCategory = null;
    target.companyLogo = null;
    target.searchResultCallCardView = null;
    target.searchResultRedirectCardView = null;
  }
}
