/*
 * Binds HomeFragment's recyclerView field to the homeCategoriesRecyclerView view, and fails in
 * findRequiredView if that id is absent. reset sets the field back to null. The quoted string
 * names the field for error messages.
 */
package com.caldador.eg.Views.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeCategoriesRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.homeCategoriesRecyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
