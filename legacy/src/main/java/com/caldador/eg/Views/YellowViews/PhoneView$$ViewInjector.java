/*
 * Binds PhoneView's two text views. inject looks up each required id in source and casts it into
 * its target field; a missing view fails with the quoted field description. reset nulls both
 * fields.
 */
package com.caldador.eg.Views.YellowViews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class PhoneView$$ViewInjector<T extends PhoneView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneNumberTextView, "field 'phoneTextView'");
    target.phoneTextView = finder.castView(view, R.id.phoneNumberTextView, "field 'phoneTextView'");
    view = finder.findRequiredView(source, R.id.phoneLabelTextView, "field 'phoneLabelTextView'");
    target.phoneLabelTextView = finder.castView(view, R.id.phoneLabelTextView, "field 'phoneLabelTextView'");
  }

  /**
   * Clears the bound views so the target no longer holds references to them.
   */
  @Override public void reset(T target) {
    target.phoneTextView = null;
    target.phoneLabelTextView = null;
  }
}
