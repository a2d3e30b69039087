/*
 * Binds the four views of RecommendedCompanyView. inject looks up each required id in source and
 * casts it into its field, so a missing view fails with the quoted field description. reset nulls
 * all four fields in the same order.
 */
package com.caldador.eg.Views.YellowViews;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class RecommendedCompanyView$$ViewInjector<T extends RecommendedCompanyView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommendedCompanyNameTextView, "field 'companyNameTextView'");
    target.companyNameTextView = finder.castView(view, R.id.recommendedCompanyNameTextView, "field 'companyNameTextView'");
    view = finder.findRequiredView(source, R.id.recommendedCompanyDescriptionTextView, "field 'companyDescriptionTextView'");
    target.companyDescriptionTextView = finder.castView(view, R.id.recommendedCompanyDescriptionTextView, "field 'companyDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.recommendedCompanyLogo, "field 'companyLogoImageView'");
    target.companyLogoImageView = finder.castView(view, R.id.recommendedCompanyLogo, "field 'companyLogoImageView'");
    // The card container is the view that later receives the click listener, so it must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.containerCardView, "field 'containerCardView'");
    target.containerCardView = finder.castView(view, R.id.containerCardView, "field 'containerCardView'");
  }

  /**
   * Drops every bound view reference from the target.
   */
  @Override public void reset(T target) {
    target.companyNameTextView = null;
    target.companyDescriptionTextView = null;
    target.companyLogoImageView = null;
    target.containerCardView = null;
  }
}
