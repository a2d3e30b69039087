/*
 * Binds the category name TextView of an AllCategoriesRecyclerViewAdapter row to its holder field,
 * and clears that field again on reset.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class AllCategoriesRecyclerViewAdapter$ViewHolder$$ViewInjector<T extends AllCategoriesRecyclerViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.categoryNameTextView, "field 'categoryNameTextView'");
    target.categoryNameTextView = finder.castView(view, R.id.categoryNameTextView, "field 'categoryNameTextView'");
  }

  @Override public void reset(T target) {
    target.categoryNameTextView = null;
  }
}
