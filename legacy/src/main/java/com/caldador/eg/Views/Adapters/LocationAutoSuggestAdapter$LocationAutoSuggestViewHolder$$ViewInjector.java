/*
 * Wires the four views of a location suggestion row into the holder's fields and clears them
 * again. inject looks up each view by id through the Finder, casts it to ImageView or TextView,
 * and stores it on the target. reset nulls the same four fields, so a discarded holder no longer
 * points at its views.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class LocationAutoSuggestAdapter$LocationAutoSuggestViewHolder$$ViewInjector<T extends LocationAutoSuggestAdapter.LocationAutoSuggestViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // ButterKnife's required lookup fails when the id is missing from the row, and the
        // description string names the field that wanted it.
        view = finder.findRequiredView(source, R.id.actionImageView, "field 'mActionImageView'");
        // castView checks the found view against the field's type, so a layout that changes one of
        // these to another widget fails here rather than at first use.
        target.mActionImageView = (ImageView) finder.castView(view, R.id.actionImageView, "field 'mActionImageView'");
        view = finder.findRequiredView(source, R.id.autoCompleteAction, "field 'mAutoCompleteAction'");
        target.mAutoCompleteAction = (ImageView) finder.castView(view, R.id.autoCompleteAction, "field 'mAutoCompleteAction'");
        view = finder.findRequiredView(source, R.id.autoCompleteLabel, "field 'mLabelTextView'");
        target.mLabelTextView = (TextView) finder.castView(view, R.id.autoCompleteLabel, "field 'mLabelTextView'");
        view = finder.findRequiredView(source, R.id.autoCompleteType, "field 'mTypeTextView'");
        target.mTypeTextView = (TextView) finder.castView(view, R.id.autoCompleteType, "field 'mTypeTextView'");
    }

    @Override
    public void reset(final T target) {
        // reset clears exactly the fields that inject set.
        target.mActionImageView = null;
        target.mAutoCompleteAction = null;
        target.mLabelTextView = null;
        target.mTypeTextView = null;
    }
}
