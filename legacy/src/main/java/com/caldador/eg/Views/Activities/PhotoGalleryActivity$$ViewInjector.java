/*
 * Binds the R.id.pager view into PhotoGalleryActivity.viewPager, failing if the layout lacks it;
 * reset sets the field back to null.
 */
package com.caldador.eg.Views.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class PhotoGalleryActivity$$ViewInjector<T extends PhotoGalleryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
