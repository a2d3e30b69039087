/*
 * Binds twelve view fields of an AbstractMainActivity to views found by resource id in an inflated
 * layout, and clears them again. inject must run after the layout exists, since it reads every
 * view from source. reset nulls the same twelve fields that inject sets. Each quoted description
 * names the field in the error raised if a lookup or cast fails.
 */
package com.caldador.eg.Views.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class AbstractMainActivity$$ViewInjector<T extends AbstractMainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps. findRequiredView looks the id up in source and fails with
   * the quoted description if no view has that id. castView then narrows the view to the field's
   * declared type and fails with the same description if the view is of another class. The single
   * local is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.connectionErrorContainer, "field 'noConnectionBar'");
    target.noConnectionBar = (LinearLayout) finder.castView(view, R.id.connectionErrorContainer, "field 'noConnectionBar'");
    view = (View) finder.findRequiredView(source, R.id.appToolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.appToolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (RelativeLayout) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.companyNameToolBarTextView, "field 'companyNameToolBarTextView'");
    target.companyNameToolBarTextView = (TextView) finder.castView(view, R.id.companyNameToolBarTextView, "field 'companyNameToolBarTextView'");
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    // The field errorFragmentContainer is bound to the view with id fragment_container, so the
    // layout must declare that id as a FrameLayout.
    view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'errorFragmentContainer'");
    target.errorFragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'errorFragmentContainer'");
    view = (View) finder.findRequiredView(source, R.id.mainLayoutContainer, "field 'mainLayoutContainer'");
    target.mainLayoutContainer = (CoordinatorLayout) finder.castView(view, R.id.mainLayoutContainer, "field 'mainLayoutContainer'");
    view = (View) finder.findRequiredView(source, R.id.hmbrgrImageView, "field 'hmbrgrImageView'");
    target.hmbrgrImageView = (ImageView) finder.castView(view, R.id.hmbrgrImageView, "field 'hmbrgrImageView'");
    view = (View) finder.findRequiredView(source, R.id.searchImageView, "field 'searchImageView'");
    target.searchImageView = (ImageView) finder.castView(view, R.id.searchImageView, "field 'searchImageView'");
    view = (View) finder.findRequiredView(source, R.id.prgLoading, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.prgLoading, "field 'mProgressBar'");
  }

  /**
   * Clears exactly the fields inject assigned, so the target keeps no view references after this
   * runs. Any later use of one of these fields throws NullPointerException until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.noConnectionBar = null;
    target.mToolbar = null;
    target.loadingView = null;
    target.mDrawerLayout = null;
    target.mViewPager = null;
    target.companyNameToolBarTextView = null;
    target.mTabLayout = null;
    target.errorFragmentContainer = null;
    target.mainLayoutContainer = null;
    target.hmbrgrImageView = null;
    target.searchImageView = null;
    target.mProgressBar = null;
  }
}
