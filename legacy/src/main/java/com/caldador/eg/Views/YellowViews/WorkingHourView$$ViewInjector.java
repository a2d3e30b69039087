/*
 * Binds sixteen WorkingHourView fields to views in a hierarchy: the hours container, a text view
 * and a card view for each day from Sunday to Saturday, and the working days table row. inject
 * resolves each id with findRequiredView, which fails when the id is absent, and then with
 * castView, which fails when the view is not of the field's type. reset nulls the same sixteen
 * fields.
 */
package com.caldador.eg.Views.YellowViews;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class WorkingHourView$$ViewInjector<T extends WorkingHourView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each pair of lines finds a view, then casts
    // it and assigns it to the target.
    View view;
    // The field is customeWorkingHoursView while the id is custom_working_hours_view; the quoted
    // text must name the field so that a failure message points at it.
    view = finder.findRequiredView(source, R.id.custom_working_hours_view, "field 'customeWorkingHoursView'");
    target.customeWorkingHoursView = finder.castView(view, R.id.custom_working_hours_view, "field 'customeWorkingHoursView'");
    // Day text views are bound Sunday first, in calendar order, and the card views below follow
    // the same order.
    view = finder.findRequiredView(source, R.id.sundayTextView, "field 'sundayTextView'");
    target.sundayTextView = finder.castView(view, R.id.sundayTextView, "field 'sundayTextView'");
    view = finder.findRequiredView(source, R.id.mondayTextView, "field 'mondayTextView'");
    target.mondayTextView = finder.castView(view, R.id.mondayTextView, "field 'mondayTextView'");
    view = finder.findRequiredView(source, R.id.tuesdayTextView, "field 'tuesdayTextView'");
    target.tuesdayTextView = finder.castView(view, R.id.tuesdayTextView, "field 'tuesdayTextView'");
    view = finder.findRequiredView(source, R.id.wednesdayTextView, "field 'wednesdayTextView'");
    target.wednesdayTextView = finder.castView(view, R.id.wednesdayTextView, "field 'wednesdayTextView'");
    view = finder.findRequiredView(source, R.id.thursdayTextView, "field 'thursdayTextView'");
    target.thursdayTextView = finder.castView(view, R.id.thursdayTextView, "field 'thursdayTextView'");
    view = finder.findRequiredView(source, R.id.fridayTextView, "field 'fridayTextView'");
    target.fridayTextView = finder.castView(view, R.id.fridayTextView, "field 'fridayTextView'");
    view = finder.findRequiredView(source, R.id.saturdayTextView, "field 'saturdayTextView'");
    target.saturdayTextView = finder.castView(view, R.id.saturdayTextView, "field 'saturdayTextView'");
    // Card views are bound in the same Sunday-to-Saturday order as the text views.
    view = finder.findRequiredView(source, R.id.sundayCardView, "field 'sundayCardView'");
    target.sundayCardView = finder.castView(view, R.id.sundayCardView, "field 'sundayCardView'");
    view = finder.findRequiredView(source, R.id.mondayCardView, "field 'mondayCardView'");
    target.mondayCardView = finder.castView(view, R.id.mondayCardView, "field 'mondayCardView'");
    view = finder.findRequiredView(source, R.id.tuesdayCardView, "field 'tuesdayCardView'");
    target.tuesdayCardView = finder.castView(view, R.id.tuesdayCardView, "field 'tuesdayCardView'");
    view = finder.findRequiredView(source, R.id.wednesdayCardView, "field 'wednesdayCardView'");
    target.wednesdayCardView = finder.castView(view, R.id.wednesdayCardView, "field 'wednesdayCardView'");
    view = finder.findRequiredView(source, R.id.thursdayCardView, "field 'thursdayCardView'");
    target.thursdayCardView = finder.castView(view, R.id.thursdayCardView, "field 'thursdayCardView'");
    view = finder.findRequiredView(source, R.id.fridayCardView, "field 'fridayCardView'");
    target.fridayCardView = finder.castView(view, R.id.fridayCardView, "field 'fridayCardView'");
    view = finder.findRequiredView(source, R.id.saturdayCardView, "field 'saturdayCardView'");
    target.saturdayCardView = finder.castView(view, R.id.saturdayCardView, "field 'saturdayCardView'");
    // Bindings run top to bottom, so if any earlier lookup fails, the fields before it stay
    // assigned and this one and the others after it stay unset.
    view = finder.findRequiredView(source, R.id.workingDaysTableRow, "field 'workingDaysTableRow'");
    target.workingDaysTableRow = finder.castView(view, R.id.workingDaysTableRow, "field 'workingDaysTableRow'");
  }

  /**
   * Must clear exactly the fields bound in inject, so adding a binding there needs a matching line
   * here.
   */
  @Override public void reset(T target) {
    target.customeWorkingHoursView = null;
    target.sundayTextView = null;
    target.mondayTextView = null;
    target.tuesdayTextView = null;
    target.wednesdayTextView = null;
    target.thursdayTextView = null;
    target.fridayTextView = null;
    target.saturdayTextView = null;
    target.sundayCardView = null;
    target.mondayCardView = null;
    target.tuesdayCardView = null;
    target.wednesdayCardView = null;
    target.thursdayCardView = null;
    target.fridayCardView = null;
    target.saturdayCardView = null;
    target.workingDaysTableRow = null;
  }
}
