/*
 * Binds a sponsor company row: inject first binds the seven company fields through super and then
 * sponsorTextView, and reset clears them in the same order, so the sponsor layout must contain
 * every company view id plus sponsorTextView.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class SearchResultAdapter$SponsorCompanyViewHolder$$ViewInjector<T extends SearchResultAdapter.SponsorCompanyViewHolder> extends SearchResultAdapter$SearchCompanyViewHolder$$ViewInjector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sponsorTextView, "field 'sponsorTextView'");
    target.sponsorTextView = finder.castView(view, R.id.sponsorTextView, "field 'sponsorTextView'");
  }

  public void reset(T target) {
    super.reset(target);
    target.sponsorTextView = null;
  }
}
