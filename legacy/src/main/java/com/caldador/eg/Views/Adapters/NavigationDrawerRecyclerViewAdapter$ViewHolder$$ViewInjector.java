/*
 * Binds the icon and text views of a navigation drawer row to
 * NavigationDrawerRecyclerViewAdapter.ViewHolder, and releases both on reset.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class NavigationDrawerRecyclerViewAdapter$ViewHolder$$ViewInjector<T extends NavigationDrawerRecyclerViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with the quoted field name if the row layout lacks listIcon, and
    // listText is then left unset.
    view = finder.findRequiredView(source, R.id.listIcon, "field 'listIcon'");
    target.listIcon = finder.castView(view, R.id.listIcon, "field 'listIcon'");
    view = finder.findRequiredView(source, R.id.listText, "field 'listText'");
    target.listText = finder.castView(view, R.id.listText, "field 'listText'");
  }

  @Override public void reset(T target) {
    target.listIcon = null;
    target.listText = null;
  }
}
