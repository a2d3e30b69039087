/*
 * Binds each annotated view field of a search results activity to the view with its layout id, and
 * clears those fields again. inject looks up every id through the finder, then casts the found
 * view to the field's type. reset sets the same fields back to null. The quoted text passed with
 * each id names the field, so a failure message can point at the field that could not be bound.
 */
package com.caldador.eg.Views.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class AbstractSearchResultsActivity$$ViewInjector<T extends AbstractSearchResultsActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs the pairs in order, and each lookup is a required one. A layout that lacks any of these
   * ids therefore makes inject fail before the later fields are set, so every id must exist in the
   * layout the target has inflated when inject is called.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for each pair. findRequiredView returns a plain View, and castView
    // turns it into the target field's declared type, here a Spinner.
    view = finder.findRequiredView(source, R.id.searchTypeSpinner, "field 'searchTypeSpinner'");
    target.searchTypeSpinner = finder.castView(view, R.id.searchTypeSpinner, "field 'searchTypeSpinner'");
    // Ids and field names need not match: mainLayoutContainer fills coordinatorLayout, and several
    // ids below fill differently named fields, such as retryButton filling footerButton.
    view = finder.findRequiredView(source, R.id.mainLayoutContainer, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.mainLayoutContainer, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.appToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.appToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.connectionErrorContainer, "field 'noConnectionBar'");
    target.noConnectionBar = finder.castView(view, R.id.connectionErrorContainer, "field 'noConnectionBar'");
    view = finder.findRequiredView(source, R.id.SearchResultDrawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.SearchResultDrawerLayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.companyNameToolBarTextView, "field 'companyNameToolBarTextView'");
    target.companyNameToolBarTextView = finder.castView(view, R.id.companyNameToolBarTextView, "field 'companyNameToolBarTextView'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'searchResultErrorFragmentContainer'");
    target.searchResultErrorFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'searchResultErrorFragmentContainer'");
    view = finder.findRequiredView(source, R.id.hmbrgrImageView, "field 'hmbrgrImageView'");
    target.hmbrgrImageView = finder.castView(view, R.id.hmbrgrImageView, "field 'hmbrgrImageView'");
    view = finder.findRequiredView(source, R.id.searchImageView, "field 'searchImageView'");
    target.searchImageView = finder.castView(view, R.id.searchImageView, "field 'searchImageView'");
    view = finder.findRequiredView(source, R.id.searchResultRecyclerView, "field 'searchResultRecyclerView'");
    target.searchResultRecyclerView = finder.castView(view, R.id.searchResultRecyclerView, "field 'searchResultRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadingViewWhileScrolling, "field 'footerContainer'");
    target.footerContainer = finder.castView(view, R.id.loadingViewWhileScrolling, "field 'footerContainer'");
    view = finder.findRequiredView(source, R.id.loadingMoreResults, "field 'footerTextView'");
    target.footerTextView = finder.castView(view, R.id.loadingMoreResults, "field 'footerTextView'");
    view = finder.findRequiredView(source, R.id.retryButton, "field 'footerButton'");
    target.footerButton = finder.castView(view, R.id.retryButton, "field 'footerButton'");
    view = finder.findRequiredView(source, R.id.searchResultFloatingBannerImage, "field 'floatingBannerImage'");
    target.floatingBannerImage = finder.castView(view, R.id.searchResultFloatingBannerImage, "field 'floatingBannerImage'");
    view = finder.findRequiredView(source, R.id.noResultsTextView, "field 'noResultsTextView'");
    target.noResultsTextView = finder.castView(view, R.id.noResultsTextView, "field 'noResultsTextView'");
  }

  /**
   * Nulls the same fifteen fields that inject assigns, so the target no longer holds these views
   * after reset. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.searchTypeSpinner = null;
    target.coordinatorLayout = null;
    target.mToolbar = null;
    target.noConnectionBar = null;
    target.mDrawerLayout = null;
    target.companyNameToolBarTextView = null;
    target.searchResultErrorFragmentContainer = null;
    target.hmbrgrImageView = null;
    target.searchImageView = null;
    target.searchResultRecyclerView = null;
    target.footerContainer = null;
    target.footerTextView = null;
    target.footerButton = null;
    target.floatingBannerImage = null;
    target.noResultsTextView = null;
  }
}
