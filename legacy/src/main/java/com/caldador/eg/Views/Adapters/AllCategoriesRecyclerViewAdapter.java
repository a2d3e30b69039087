/*
 * Shows a list of categories in a RecyclerView and narrows it by a text query through Android's
 * Filter. getFilter hands out one lazily created filter; performFiltering builds the matching
 * array on a worker thread and publishResults swaps it into mFilteredCategories on the UI thread,
 * then refreshes the list. Binding, the item count and item clicks all read mFilteredCategories,
 * while mAllCategories keeps the full input for every new query. Tapping an item hides the
 * keyboard, then either opens the search results screen for that category or, with no network,
 * asks MainActivity to show its connection error fragment.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Activities.MainActivity;
import com.caldador.eg.Views.Activities.SearchResultsActivity;
import com.caldador.eg.Views.Activities.YellowActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AllCategoriesRecyclerViewAdapter extends RecyclerView.Adapter<AllCategoriesRecyclerViewAdapter.ViewHolder>
        implements Filterable {

    private LayoutInflater mInflater;
    /**
     * Currently displayed categories; starts as the same array as mAllCategories and is replaced
     * only by publishResults.
     */
    private Category[] mFilteredCategories;
    private Context mContext;

    private Category[] mAllCategories;

    private CategoriesFilters mCategoryFilter;

    public AllCategoriesRecyclerViewAdapter(Context context, Category[] categories) {
        mInflater = null;
        mCategoryFilter = null;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mFilteredCategories = categories;
        this.mAllCategories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.all_categories_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name is cleared before being set so a recycled row never keeps its previous text.
        holder.emptyViewHolder();
        holder.categoryNameTextView.setText(mFilteredCategories[position].getName());
    }

    @Override
    public int getItemCount() {
        return mFilteredCategories.length;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first request and reused for every later query.
        if (mCategoryFilter == null) {
            mCategoryFilter = new CategoriesFilters();
        }
        return mCategoryFilter;
    }

    public class CategoriesFilters extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query restores the full array itself, without copying.
            if (constraint == null || constraint.length() == 0) {
                results.values = mAllCategories;
                results.count = mAllCategories.length;
            } else {
                // Both the query and each name are lowercased, so matching ignores case.
                constraint = constraint.toString().toLowerCase();
                ArrayList<Category> filteredCategoriesResults = new ArrayList<>();
                for (int i = 0; i < mAllCategories.length; ++i) {
                    Category category = mAllCategories[i];
                    String itemName = category.getName().toLowerCase();
                    // Pattern.quote makes characters such as "." or "(" literal, so this is a
                    // plain substring test: the query "Car" becomes "car" and matches "Car Rental"
                    // lowercased to "car rental".
                    if (itemName.matches(".*" + Pattern.quote(constraint.toString()) + ".*")) {
                        filteredCategoriesResults.add(category);
                    }

                }
                results.values = filteredCategoriesResults.toArray(
                        new Category[0]);
                results.count = filteredCategoriesResults.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so swapping the array and notifying cannot race with binding.
            mFilteredCategories = (Category[]) results.values;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.categoryNameTextView)
        TextView categoryNameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the keyboard if the user tried to search for a category
                    if (mContext instanceof YellowActivity) {
                        ((YellowActivity) mContext).hideKeyboard(v);
                    }

                    // getLayoutPosition indexes the filtered array as currently laid out, so the
                    // tapped row maps to the category the user saw.
                    if (NetworkConnection.networkConnectivity(mContext)) {
                        goToSearchResultsActivity(mFilteredCategories[getLayoutPosition()].getId(),
                                mFilteredCategories[getLayoutPosition()].getName());
                    } else {
                        // Without a connection, nothing happens unless the adapter was created
                        // with a MainActivity.
                        if (mContext instanceof MainActivity) {
                            ((MainActivity) mContext).displayConnectionErrorFragment();
                        }
                    }
                }
            });
        }

        public void emptyViewHolder() {
            categoryNameTextView.setText("");
        }

        private void goToSearchResultsActivity(int categoryId, String categoryName) {
            // Sorting defaults to distance and switches to relevance only when the host
            // MainActivity reports it.
            Sort.SortCriteria sortCriteria = Sort.SortCriteria.DISTANCE;

            if (mContext instanceof MainActivity) {
                if (((MainActivity) mContext).isSearchByRelevance()) {
                    sortCriteria = Sort.SortCriteria.RELEVANCE;
                }
            }

            Intent searchResultIntent = new Intent(mContext, SearchResultsActivity.class);
            Bundle searchResultBundle = new Bundle();
            // SearchBy is always 0 on this path, with the category id and name identifying what to
            // search.
            searchResultBundle.putInt("SearchBy", 0);
            searchResultBundle.putInt("CategoryId", categoryId);
            searchResultBundle.putString("CategoryName", categoryName);
            searchResultBundle.putSerializable("SortBy", sortCriteria);
            searchResultIntent.putExtras(searchResultBundle);
            mContext.startActivity(searchResultIntent);
        }
    }
}
