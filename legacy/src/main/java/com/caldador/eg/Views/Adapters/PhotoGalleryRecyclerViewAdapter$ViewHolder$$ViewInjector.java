/*
 * Binds a photo gallery row's ImageView, id photoGalleryItemImageView, to the holder's
 * photoImageView field and clears it on reset.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class PhotoGalleryRecyclerViewAdapter$ViewHolder$$ViewInjector<T extends PhotoGalleryRecyclerViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ, so both must change together.
    view = finder.findRequiredView(source, R.id.photoGalleryItemImageView, "field 'photoImageView'");
    target.photoImageView = finder.castView(view, R.id.photoGalleryItemImageView, "field 'photoImageView'");
  }

  @Override public void reset(T target) {
    target.photoImageView = null;
  }
}
