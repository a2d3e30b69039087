/*
 * Feeds a RecyclerView of search suggestions that mixes history and live records, choosing the
 * holder type from each record's class. setRecords replaces the list and animates the change
 * through DiffUtil, removeAtIndex drops one row, and the three listeners set from outside receive
 * row taps, auto-complete taps and history deletions together with the record and its adapter
 * position. Both holders reuse the view holder class and row layout of LocationAutoSuggestAdapter.
 */
package com.caldador.eg.Views.Adapters;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Entity.SearchAutoSuggestRecord;
import com.caldador.eg.Core.Utils.AutoSuggestDiffCallBack;
import com.caldador.eg.Domain.Listeners.OnRecyclerItemClick;
import com.caldador.eg.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search suggestions: cached history rows, which can be deleted, and live rows. Every row has an
 * auto-complete action that puts its label into the search field. Unlike LocationAutoSuggestAdapter
 * it has no fixed rows, so adapter positions are record indexes.
 */
public class SearchAutoSuggestAdapter extends RecyclerView.Adapter<LocationAutoSuggestAdapter.LocationAutoSuggestViewHolder> {
    private static final int VIEW_HOLDER_TYPE_SEARCH_LIVE = 0;
    private static final int VIEW_HOLDER_TYPE_SEARCH_CACHE = 1;
    /**
     * Starts empty, so the first setRecords diffs against nothing and inserts every row.
     */
    private List<SearchAutoSuggestRecord> mRecords = new ArrayList<>();
    private AutoSuggestDiffCallBack mDiffCallBack = new AutoSuggestDiffCallBack();
    private OnRecyclerItemClick<SearchAutoSuggestRecord> mItemClick;
    private OnAutoCompleteActionClick mAutoCompleteClick;
    private OnDeleteCacheClickListener mDeleteClickListener;

    /**
     * The diff callback must get the old list before mRecords is replaced, because the two lists
     * are compared only after the swap; an empty array clears the list with removal animations.
     */
    public void setRecords(SearchAutoSuggestRecord[] records) {
        List<SearchAutoSuggestRecord> recordsList = Arrays.asList(records);
        mDiffCallBack.updateRecords(mRecords, recordsList);
        // Copied into an ArrayList because the Arrays.asList view is fixed-size and removeAtIndex
        // must be able to remove from it.
        mRecords = new ArrayList<>(recordsList);
        // The diff is computed on the calling thread and then applied as fine-grained insert,
        // remove, move and change notifications.
        DiffUtil.calculateDiff(mDiffCallBack).dispatchUpdatesTo(this);
    }

    /**
     * position must be a current index; the row is removed locally without touching the diff
     * callback, so the next setRecords diffs from this shortened list.
     */
    public void removeAtIndex(int position) {
        mRecords.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnRecyclerItemClick<SearchAutoSuggestRecord> onItemClick) {
        mItemClick = onItemClick;
    }

    public void setOnAutoCompleteClickListener(OnAutoCompleteActionClick onAutoCompleteClick) {
        mAutoCompleteClick = onAutoCompleteClick;
    }

    public void setOnCacheDeleteClickListener(OnDeleteCacheClickListener onDeleteClickListener) {
        mDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any CacheSearchAutoSuggestRecord, including a subclass, gets the history type; every
        // other record is live.
        return mRecords.get(position) instanceof CacheSearchAutoSuggestRecord ? VIEW_HOLDER_TYPE_SEARCH_CACHE : VIEW_HOLDER_TYPE_SEARCH_LIVE;
    }

    @Override
    public LocationAutoSuggestAdapter.LocationAutoSuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_complete_item, parent, false);
        // Both types share one layout; only the holder class, and with it the icon and the delete
        // action, differs.
        return viewType == VIEW_HOLDER_TYPE_SEARCH_CACHE ? new CacheSearchAutoSuggestHolder(view) : new SearchAutoSuggestHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only makes SearchAutoSuggestHolder or its history
     * subclass.
     */
    @Override
    public void onBindViewHolder(LocationAutoSuggestAdapter.LocationAutoSuggestViewHolder holder, int position) {
        ((SearchAutoSuggestHolder) holder).bind(mRecords.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    public interface OnDeleteCacheClickListener {
        void onDeleteClick(CacheSearchAutoSuggestRecord record, int position);
    }

    public interface OnAutoCompleteActionClick {
        void onItemClick(SearchAutoSuggestRecord record, int position);
    }

    /**
     * A live row: the row picks the suggestion and the arrow copies its label.
     */
    class SearchAutoSuggestHolder extends LocationAutoSuggestAdapter.LocationAutoSuggestViewHolder {
        /**
         * Set on each bind and read at click time, so a recycled holder reports the record it
         * currently shows.
         */
        protected SearchAutoSuggestRecord mRecord;

        SearchAutoSuggestHolder(View itemView) {
            super(itemView);
            // The auto-complete arrow is shown for both row types, since the history holder runs
            // this constructor too.
            mAutoCompleteAction.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are optional, and a tap with none set does nothing; the position
                    // is read at click time, not at bind time.
                    if (mItemClick != null)
                        mItemClick.onItemClick(mRecord, getAdapterPosition());
                }
            });
            mAutoCompleteAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAutoCompleteClick != null)
                        mAutoCompleteClick.onItemClick(mRecord, getAdapterPosition());
                }
            });
        }

        void bind(SearchAutoSuggestRecord record) {
            mRecord = record;
            mLabelTextView.setText(record.getLabel());
            // A null type leaves the type text empty; otherwise the enum name is lower-cased, so a
            // constant ABC shows as abc.
            mTypeTextView.setText(record.getType() == null ? null : record.getType().name().toLowerCase());
        }

        @Override
        public int getDrawableResource() {
            return R.drawable.search_icon;
        }
    }

    /**
     * A history row: its icon deletes it from the history.
     */
    class CacheSearchAutoSuggestHolder extends SearchAutoSuggestHolder {

        CacheSearchAutoSuggestHolder(View itemView) {
            super(itemView);
            // Overrides only the icon click; row and arrow clicks come from the parent
            // constructor.
            mActionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast is valid because this holder is only created for the history view
                    // type, which getItemViewType gives only to cache records.
                    if (mDeleteClickListener != null)
                        mDeleteClickListener.onDeleteClick((CacheSearchAutoSuggestRecord) mRecord, getAdapterPosition());
                }
            });
        }

        @Override
        public int getDrawableResource() {
            return R.drawable.history;
        }
    }
}
