/*
 * Binds eight views of ReportIncorrectDataActivity from its layout into the activity's fields, and
 * clears them again. The activity's call to ButterKnife.inject(this) in onCreate, made after
 * setContentView, runs inject here. For each field, inject looks the view up by resource id on the
 * given source through the Finder, then casts it to the field's declared type. Because
 * findRequiredView is used, a missing view fails at once instead of leaving the field null. reset
 * sets every one of those fields back to null.
 */
package com.caldador.eg.Views.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class ReportIncorrectDataActivity$$ViewInjector<T extends com.caldador.eg.Views.Activities.ReportIncorrectDataActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The one view variable is reused for each lookup. The quoted field description goes into
        // the error message if a view is missing or has the wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.backArrowImageView, "field 'backArrowImageView'");
        target.backArrowImageView = finder.castView(view, R.id.backArrowImageView, "field 'backArrowImageView'");
        view = (View) finder.findRequiredView(source, R.id.reasonSpinner, "field 'reasonSpinner'");
        target.reasonSpinner = finder.castView(view, R.id.reasonSpinner, "field 'reasonSpinner'");
        view = (View) finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
        target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
        view = (View) finder.findRequiredView(source, R.id.companyNameTextView, "field 'companyNameTextView'");
        target.companyNameTextView = finder.castView(view, R.id.companyNameTextView, "field 'companyNameTextView'");
        view = (View) finder.findRequiredView(source, R.id.commentEditText, "field 'commentEditText'");
        target.commentEditText = finder.castView(view, R.id.commentEditText, "field 'commentEditText'");
        view = (View) finder.findRequiredView(source, R.id.submitProgressBar, "field 'submitProgressBar'");
        target.submitProgressBar = finder.castView(view, R.id.submitProgressBar, "field 'submitProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.reasonTitle, "field 'reasonTitle'");
        target.reasonTitle = finder.castView(view, R.id.reasonTitle, "field 'reasonTitle'");
        view = (View) finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
        target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'cancelButton'");
    }

    @Override
    public void reset(T target) {
        // Dropping the references stops the activity from holding its views after they are gone.
        // This list must name the same eight fields that inject assigns.
        target.backArrowImageView = null;
        target.reasonSpinner = null;
        target.submitButton = null;
        target.companyNameTextView = null;
        target.commentEditText = null;
        target.submitProgressBar = null;
        target.reasonTitle = null;
        target.cancelButton = null;
    }
}
