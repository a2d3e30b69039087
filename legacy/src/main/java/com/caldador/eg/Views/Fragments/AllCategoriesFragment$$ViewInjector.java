/*
 * Binds the two views this fragment needs from its inflated layout into its package-visible
 * fields, and clears them again. inject looks up each view by id in the source, requiring it to
 * exist, and casts it to the field's type. reset sets both fields back to null.
 */
package com.caldador.eg.Views.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class AllCategoriesFragment$$ViewInjector<T extends AllCategoriesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lstCategories, "field 'categoriesRecyclerView'");
    target.categoriesRecyclerView = (RecyclerView) finder.castView(view, R.id.lstCategories, "field 'categoriesRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tbxSearch, "field 'tbxSearchCategories'");
    target.tbxSearchCategories = (EditText) finder.castView(view, R.id.tbxSearch, "field 'tbxSearchCategories'");
  }

  /**
   * Nulls both bound fields so the fragment keeps no references to a view hierarchy that is gone.
   */
  @Override public void reset(T target) {
    target.categoriesRecyclerView = null;
    target.tbxSearchCategories = null;
  }
}
