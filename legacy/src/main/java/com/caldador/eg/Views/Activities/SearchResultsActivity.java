/*
 * Search results screen that hides its spinner container and delegates searching to the
 * AnimatedAutoSuggestFragment found at R.id.searchFragment. onCreate seeds the fragment with the
 * last query, the location record, and, when there is no location, a sort type read from the
 * search type spinner. Tapping the search icon closes the drawer and shows the fragment. Back
 * presses, activity results and switches to relevance sorting are all forwarded to the fragment.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.R;
import com.caldador.eg.Views.Fragments.AnimatedAutoSuggestFragment;

public class SearchResultsActivity extends AbstractSearchResultsActivity {
    private AnimatedAutoSuggestFragment mAutoSuggestFragment;
    @InjectView(R.id.spinnerContainer) RelativeLayout mSpinnerContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpinnerContainer.setVisibility(View.GONE);
        mAutoSuggestFragment = (AnimatedAutoSuggestFragment) getSupportFragmentManager().findFragmentById(R.id.searchFragment);
        mAutoSuggestFragment.showSearchMic();
        String lastSearchQuery;
        // When there was no text query, the category name is given to the fragment as the last
        // search.
        if (mQuery == null) {
            lastSearchQuery = mCategoryName;
        } else {
            lastSearchQuery = mQuery;
        }
        mAutoSuggestFragment.setLastSearchQuery(lastSearchQuery);
        mAutoSuggestFragment.setLastLocation(mLocationRecord);

        // The spinner sets the sort only when the location record is null. Position 0 gives
        // DISTANCE, 1 gives RELEVANCE, and any other position leaves it unset.
        if (mLocationRecord == null) {
            int typeSpinnerIndex = searchTypeSpinner.getSelectedItemPosition();
            if (typeSpinnerIndex == 0) {
                mAutoSuggestFragment.setSortType(Sort.SortCriteria.DISTANCE);
            } else if (typeSpinnerIndex == 1) {
                mAutoSuggestFragment.setSortType(Sort.SortCriteria.RELEVANCE);
            }
        }

        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                mAutoSuggestFragment.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If closeDrawer returns true, the fragment is never asked. The activity goes back only
        // when both calls return false.
        if (!closeDrawer() && !mAutoSuggestFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAutoSuggestFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setSortToRelevance() {
        super.setSortToRelevance();
        // Keeps the fragment's sort type in step with the activity after it switches to relevance.
        mAutoSuggestFragment.setSortType(Sort.SortCriteria.RELEVANCE);
    }

}
