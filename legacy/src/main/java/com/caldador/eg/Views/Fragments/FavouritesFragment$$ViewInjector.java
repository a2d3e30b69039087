/*
 * Binds FavouritesFragment's list and its empty-state text view out of a view hierarchy, and
 * clears them again. inject resolves each id with findRequiredView, which throws when the id is
 * absent, then casts the view to the field's type. reset nulls both fields so the target no longer
 * refers to the views.
 */
package com.caldador.eg.Views.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class FavouritesFragment$$ViewInjector<T extends FavouritesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favouritesRecyclerView, "field 'favouritesRecyclerView'");
    target.favouritesRecyclerView = finder.castView(view, R.id.favouritesRecyclerView, "field 'favouritesRecyclerView'");
    view = finder.findRequiredView(source, R.id.noFavouritesTextView, "field 'noFavouritesTextView'");
    target.noFavouritesTextView = finder.castView(view, R.id.noFavouritesTextView, "field 'noFavouritesTextView'");
  }

  @Override public void reset(T target) {
    target.favouritesRecyclerView = null;
    target.noFavouritesTextView = null;
  }
}
