/*
 * Binds the landing page's ride-provider views and report card into LandingPageActivity fields,
 * and clears them again. inject first runs the parent injector so that inherited fields are bound.
 * It then looks up each view by resource id and casts it to the field's type. reset mirrors this:
 * parent first, then it nulls the six fields bound here.
 */
package com.caldador.eg.Views.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class LandingPageActivity$$ViewInjector<T extends LandingPageActivity> extends AbstractLandingPageActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings come first so that the target is fully bound when this method returns.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.UberRideMainContainer, "field 'uberRideContainer'");
    target.uberRideContainer = finder.castView(view, R.id.UberRideMainContainer, "field 'uberRideContainer'");
    view = finder.findRequiredView(source, R.id.UberRideProgressBar, "field 'uberRideProgressBar'");
    target.uberRideProgressBar = finder.castView(view, R.id.UberRideProgressBar, "field 'uberRideProgressBar'");
    view = finder.findRequiredView(source, R.id.CareemRideMainContainer, "field 'careemRideContainer'");
    target.careemRideContainer = finder.castView(view, R.id.CareemRideMainContainer, "field 'careemRideContainer'");
    view = finder.findRequiredView(source, R.id.CareemRideProgressBar, "field 'careemRideProgressBar'");
    target.careemRideProgressBar = finder.castView(view, R.id.CareemRideProgressBar, "field 'careemRideProgressBar'");
    view = finder.findRequiredView(source, R.id.RidesContainer, "field 'ridesContainer'");
    target.ridesContainer = finder.castView(view, R.id.RidesContainer, "field 'ridesContainer'");
    view = finder.findRequiredView(source, R.id.reportIncorrectDataCardView, "field 'reportIncorrectDataCardView'");
    target.reportIncorrectDataCardView = finder.castView(view, R.id.reportIncorrectDataCardView, "field 'reportIncorrectDataCardView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling each field drops this activity's references to views that are being released.
    target.uberRideContainer = null;
    target.uberRideProgressBar = null;
    target.careemRideContainer = null;
    target.careemRideProgressBar = null;
    target.ridesContainer = null;
    target.reportIncorrectDataCardView = null;
  }
}
