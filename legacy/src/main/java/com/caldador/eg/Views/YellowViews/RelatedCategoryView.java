/*
 * Builds a row of up to two category cards, and tapping a card opens a search results screen for
 * that category. The constructor inflates the layout, injects the card and text fields through
 * ButterKnife, then sets the texts and click listeners, and getRelatedCategoriesView returns the
 * inflated root for the caller to attach. Each tap checks connectivity first, then either starts
 * the search or asks the landing page activity to show its connection error fragment.
 */
package com.caldador.eg.Views.YellowViews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Activities.AbstractLandingPageActivity;
import com.caldador.eg.Views.Activities.SearchResultsActivity;

public class RelatedCategoryView {

    protected AbstractLandingPageActivity mLandingPageActivity;

    @InjectView(R.id.leftRelatedCategoryCardView)
    CardView mLeftCategoryCardView;

    @InjectView(R.id.rightRelatedCategoryCardView)
    CardView mRightCategoryCardView;

    @InjectView(R.id.leftRelatedCategoryTextView)
    TextView mLeftCategoryTextView;

    @InjectView(R.id.rightRelatedCategoryTextView)
    TextView mRightCategoryTextView;

    View mRelatedCategoriesView;

    public RelatedCategoryView(AbstractLandingPageActivity landingPageActivity, final Category leftCategory, final Category rightCategory) {

        mLandingPageActivity = landingPageActivity;

        // Inflated with a null parent, so the root's own layout attributes are not applied until
        // the caller attaches it to a parent.
        mRelatedCategoriesView = LayoutInflater.from(mLandingPageActivity).inflate(R.layout.related_category_view, null);
        // Injection must come before the setText calls below, because the four fields are null
        // until it runs.
        ButterKnife.inject(this, mRelatedCategoriesView);

        mLeftCategoryTextView.setText(leftCategory.getName());
        mLeftCategoryCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkConnection.networkConnectivity(mLandingPageActivity)) {
                    goToSearchResultsActivity(leftCategory.getId(), leftCategory.getName());
                } else {
                    mLandingPageActivity.displayConnectionErrorFragment();
                }
            }
        });

        // A null right category hides its card with GONE, so it takes no space and gets no
        // listener.
        if (rightCategory == null) {
            mRightCategoryCardView.setVisibility(View.GONE);
        } else {
            mRightCategoryTextView.setText(rightCategory.getName());
            mRightCategoryCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkConnection.networkConnectivity(mLandingPageActivity)) {
                        goToSearchResultsActivity(rightCategory.getId(), rightCategory.getName());
                    }else {
                        mLandingPageActivity.displayConnectionErrorFragment();
                    }
                }
            });
        }
    }

    /**
     * Packs the search arguments into a bundle: SearchBy 0, the category id and name, and distance
     * sort order. For example, tapping a category with id 7 starts SearchResultsActivity with
     * CategoryId 7.
     */
    private void goToSearchResultsActivity(int categoryId, String categoryName) {
        Intent intent = new Intent(mLandingPageActivity, SearchResultsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SearchBy", 0);
        bundle.putInt("CategoryId", categoryId);
        bundle.putString("CategoryName", categoryName);
        bundle.putSerializable("SortBy", Sort.SortCriteria.DISTANCE);
        intent.putExtras(bundle);
        mLandingPageActivity.startActivity(intent);
    }

    public View getRelatedCategoriesView() {
        return mRelatedCategoriesView;
    }
}
