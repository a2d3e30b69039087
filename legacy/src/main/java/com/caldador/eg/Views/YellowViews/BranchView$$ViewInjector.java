/*
 * Binds BranchView's text field. inject finds the required view with id branchTextView in source
 * and casts it into the target field, failing with the quoted field description if it is missing;
 * reset nulls the field.
 */
package com.caldador.eg.Views.YellowViews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class BranchView$$ViewInjector<T extends BranchView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.branchTextView, "field 'branchTextView'");
    target.branchTextView = finder.castView(view, R.id.branchTextView, "field 'branchTextView'");
  }

  @Override public void reset(T target) {
    target.branchTextView = null;
  }
}
