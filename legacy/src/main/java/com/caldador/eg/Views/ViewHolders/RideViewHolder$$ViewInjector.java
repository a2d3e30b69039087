/*
 * ButterKnife injector that binds the six view fields of RideViewHolder. inject looks up each view
 * by id in source, casts it to the field's type and assigns it. reset nulls the same fields.
 * RideViewHolder's constructor triggers inject through ButterKnife.inject.
 */
package com.caldador.eg.Views.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class RideViewHolder$$ViewInjector<T extends RideViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the row
    // layout, so every id here must exist.
    view = finder.findRequiredView(source, R.id.ride_price_surge_multiplier, "field 'productSurgeTextView'");
    // castView converts the view to the declared field type, so the layout's view types must
    // match.
    target.productSurgeTextView = finder.castView(view, R.id.ride_price_surge_multiplier, "field 'productSurgeTextView'");
    view = finder.findRequiredView(source, R.id.ride_name_text_view, "field 'productNameTextView'");
    target.productNameTextView = finder.castView(view, R.id.ride_name_text_view, "field 'productNameTextView'");
    view = finder.findRequiredView(source, R.id.ride_price_text_view, "field 'productPriceTextView'");
    target.productPriceTextView = finder.castView(view, R.id.ride_price_text_view, "field 'productPriceTextView'");
    view = finder.findRequiredView(source, R.id.ride_time_text_view, "field 'productTimeTextView'");
    target.productTimeTextView = finder.castView(view, R.id.ride_time_text_view, "field 'productTimeTextView'");
    view = finder.findRequiredView(source, R.id.ride_surge_image, "field 'uberSurgeImage'");
    target.uberSurgeImage = finder.castView(view, R.id.ride_surge_image, "field 'uberSurgeImage'");
    view = finder.findRequiredView(source, R.id.ride_icon, "field 'rideIcon'");
    target.rideIcon = finder.castView(view, R.id.ride_icon, "field 'rideIcon'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.productSurgeTextView = null;
    target.productNameTextView = null;
    target.productPriceTextView = null;
    target.productTimeTextView = null;
    target.uberSurgeImage = null;
    target.rideIcon = null;
  }
}
