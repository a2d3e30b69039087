/*
 * Extends the parent injector with one more binding. inject binds every
 * AbstractSearchResultsActivity view before spinnerContainer, and reset clears the parent's fields
 * before mSpinnerContainer.
 */
package com.caldador.eg.Views.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class SearchResultsActivity$$ViewInjector<T extends com.caldador.eg.Views.Activities.SearchResultsActivity> extends AbstractSearchResultsActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.spinnerContainer, "field 'mSpinnerContainer'");
        target.mSpinnerContainer = finder.castView(view, R.id.spinnerContainer, "field 'mSpinnerContainer'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mSpinnerContainer = null;
    }
}
