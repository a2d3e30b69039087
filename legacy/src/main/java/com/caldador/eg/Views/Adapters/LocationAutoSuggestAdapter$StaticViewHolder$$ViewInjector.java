/*
 * Wires the label and icon views of a fixed location row into the holder's fields and clears them
 * again. inject uses the same find-then-cast sequence as the suggestion-row injector, once per
 * field. reset nulls both fields.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class LocationAutoSuggestAdapter$StaticViewHolder$$ViewInjector<T extends LocationAutoSuggestAdapter.StaticViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // The lookup fails if the row has no such id, and the message names the field it was meant
        // for.
        view = finder.findRequiredView(source, R.id.locationTextView, "field 'mLocationTextView'");
        target.mLocationTextView = (TextView) finder.castView(view, R.id.locationTextView, "field 'mLocationTextView'");
        view = finder.findRequiredView(source, R.id.actionImageView, "field 'mActionImageView'");
        target.mActionImageView = (ImageView) finder.castView(view, R.id.actionImageView, "field 'mActionImageView'");
    }

    @Override
    public void reset(final T target) {
        // Mirrors inject field for field.
        target.mLocationTextView = null;
        target.mActionImageView = null;
    }
}
