/*
 * Feeds a RecyclerView with two fixed rows at positions 0 and 1, followed by location suggestion
 * records shown either as live rows or as cached rows with a delete button. A view position p maps
 * to record index p minus 2 through getRecordAtViewIndex, which view-type selection, binding and
 * removal all use. setRecords hands the old and new lists to AutoSuggestDiffCallBack and
 * dispatches the computed changes instead of refreshing every row. Click listeners are stored on
 * the adapter and passed into each holder when it is bound, so a listener set later reaches only
 * rows bound after that.
 */
package com.caldador.eg.Views.Adapters;

import android.graphics.Color;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.CacheLocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Utils.AutoSuggestDiffCallBack;
import com.caldador.eg.Domain.Listeners.OnRecyclerItemClick;
import com.caldador.eg.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationAutoSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public row positions of the two fixed rows. They are also the indexes into mStaticItems, so
     * they must match the order in createStaticItems.
     */
    public static final int VIEW_HOLDER_NEAR_ME_INDEX = 0;
    public static final int VIEW_HOLDER_EVERY_WHERE_INDEX = 1;
    private List<LocationAutoSuggestRecord> mRecords = new ArrayList<>();
    private OnRecyclerItemClick<LocationAutoSuggestRecord> mItemClick;
    private OnDeleteCacheClickListener mDeleteClickListener;
    private StaticItem[] mStaticItems;
    private OnStaticHolderClickListener mStaticHolderClickListener;
    /**
     * This initializer runs during construction, before any subclass field is set, so an override
     * of createDiffUtilCallBack cannot rely on its own fields.
     */
    private AutoSuggestDiffCallBack mDiffCallBack = createDiffUtilCallBack();
    /**
     * View-type ids are separate from row positions: the "everywhere" row sits at position 1 but
     * has type 3.
     */
    private static final int VIEW_HOLDER_TYPE_NEAR_ME = 0;
    private static final int VIEW_HOLDER_TYPE_LOCATION_LIVE = 1;
    private static final int VIEW_HOLDER_TYPE_LOCATION_CACHE = 2;
    private static final int VIEW_HOLDER_TYPE_EVERY_WHERE = 3;
    /**
     * Number of fixed rows ahead of the records. It is the offset in every position-to-record
     * conversion and must equal the length of mStaticItems.
     */
    private static final int STATIC_VIEW_HOLDER_COUNT = 2;

    public LocationAutoSuggestAdapter() {
        createStaticItems();
    }

    /**
     * Index 0 is the "near me" row and index 1 the "everywhere" row. onBindViewHolder reads this
     * array directly by row position.
     */
    protected void createStaticItems() {
        mStaticItems = new StaticItem[]{
                new StaticItem(R.string.near_me, R.drawable.icon_nearby),
                new StaticItem(R.string.everyWhere, R.drawable.globe)};
    }

    protected AutoSuggestDiffCallBack createDiffUtilCallBack() {
        // Only the fixed-row count is passed in. The record lists are supplied later through
        // updateRecords.
        return new AutoSuggestDiffCallBack(STATIC_VIEW_HOLDER_COUNT);
    }

    protected LocationAutoSuggestRecord getRecordAtViewIndex(int position) {
        // Position 2 gives record 0 and position 5 gives record 3. Positions 0 and 1 would give a
        // negative index, which ArrayList rejects with an exception, so callers use this only for
        // record rows.
        return mRecords.get(position - STATIC_VIEW_HOLDER_COUNT);
    }

    public void setRecords(LocationAutoSuggestRecord[] records) {
        // Arrays.asList wraps the caller's array, and a null array throws here.
        List<LocationAutoSuggestRecord> recordsList = Arrays.asList(records);
        // Must run before mRecords is replaced, so the callback sees the old list next to the new
        // one.
        mDiffCallBack.updateRecords(mRecords, recordsList);
        // The fixed-size asList view is copied into a resizable list, which removeAtIndex can
        // shrink. Later writes to the caller's array do not leak into the adapter.
        mRecords = new ArrayList<>(recordsList);
        // The diff is computed on the calling thread, and the resulting insert, remove, move and
        // change notifications are sent to this adapter.
        DiffUtil.calculateDiff(mDiffCallBack).dispatchUpdatesTo(this);
    }

    public void removeAtIndex(int position) {
        // Takes a view position. Position 3 removes record 1, and only that one row is announced
        // as removed.
        mRecords.remove(position - STATIC_VIEW_HOLDER_COUNT);
        notifyItemRemoved(position);
    }

    public void setOnItemClick(final OnRecyclerItemClick<LocationAutoSuggestRecord> onItemClick) {
        mItemClick = onItemClick;
    }

    public void setOnDeleteClickListener(final OnDeleteCacheClickListener onDeleteClickListener) {
        mDeleteClickListener = onDeleteClickListener;
    }

    public void setStaticHolderClickListener(OnStaticHolderClickListener staticHolderClickListener) {
        mStaticHolderClickListener = staticHolderClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Both fixed-row types share one layout. Live and cached records share another but get
        // different holders, and any unknown type falls through to the cached holder.
        switch (viewType) {
            case VIEW_HOLDER_TYPE_NEAR_ME:
            case VIEW_HOLDER_TYPE_EVERY_WHERE:
                holder = new StaticViewHolder(inflater.inflate(R.layout.holder_static_location, parent, false));
                break;
            case VIEW_HOLDER_TYPE_LOCATION_LIVE:
                holder = new LiveLocationAutoSuggestHolder(inflater.inflate(R.layout.auto_complete_item, parent, false));
                break;
            case VIEW_HOLDER_TYPE_LOCATION_CACHE:
            default:
                holder = new CacheLocationAutoSuggestHolder(inflater.inflate(R.layout.auto_complete_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, not by position. The static branch indexes
        // mStaticItems with the raw position, which works because the fixed rows come first. The
        // cached branch's cast holds because getItemViewType only gives the cached type to
        // CacheLocationAutoSuggestRecord.
        if (holder instanceof StaticViewHolder) {
            ((StaticViewHolder) holder).bind(mStaticItems[position], mStaticHolderClickListener);
        } else if (holder instanceof LiveLocationAutoSuggestHolder) {
            ((LiveLocationAutoSuggestHolder) holder).bind(getRecordAtViewIndex(position), mItemClick);
        } else if (holder instanceof CacheLocationAutoSuggestHolder) {
            ((CacheLocationAutoSuggestHolder) holder).bind((CacheLocationAutoSuggestRecord) getRecordAtViewIndex(position), mItemClick, mDeleteClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // With no records the count is 2, so the fixed rows always show.
        return mRecords.size() + STATIC_VIEW_HOLDER_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Positions 0 and 1 are fixed rows. From position 2 on, the record's runtime class picks
        // the type, so position 4 holding a cached record gets type 2.
        if (position == VIEW_HOLDER_NEAR_ME_INDEX) {
            viewType = VIEW_HOLDER_TYPE_NEAR_ME;
        } else if (position == VIEW_HOLDER_EVERY_WHERE_INDEX) {
            viewType = VIEW_HOLDER_TYPE_EVERY_WHERE;
        } else {
            LocationAutoSuggestRecord record = getRecordAtViewIndex(position);
            viewType = record instanceof CacheLocationAutoSuggestRecord ? VIEW_HOLDER_TYPE_LOCATION_CACHE : VIEW_HOLDER_TYPE_LOCATION_LIVE;
        }
        return viewType;
    }

    /**
     * Receives the cached record and its current adapter position, which is the view position that
     * removeAtIndex expects.
     */
    public interface OnDeleteCacheClickListener {
        public void onDeleteClick(CacheLocationAutoSuggestRecord record, int position);
    }
    public interface OnStaticHolderClickListener {
        /**
         * Receives the position reported by getAdapterPosition at click time.
         */
        public void onStaticHolderClick(int position);
    }
    /**
     * Pairs a string resource id with a drawable resource id for one fixed row.
     */
    static class StaticItem {
        private int mNameResource;
        private int mIconResource;

        public StaticItem(int name, int iconResource) {
            mNameResource = name;
            mIconResource = iconResource;
        }

        public int getNameResource() {
            return mNameResource;
        }

        public int getIconResource() {
            return mIconResource;
        }
    }

    static class StaticViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.locationTextView)
        protected TextView mLocationTextView;
        @InjectView(R.id.actionImageView)
        protected ImageView mActionImageView;

        public StaticViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(final StaticItem item, final OnStaticHolderClickListener listener) {
            mLocationTextView.setText(item.getNameResource());
            mActionImageView.setImageResource(item.getIconResource());
            // A null listener clears any click handler left from an earlier bind of this recycled
            // holder.
            if (listener == null) {
                itemView.setOnClickListener(null);
            }else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStaticHolderClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Click handlers are attached once per holder. They read mRecord and the listener fields,
     * which every bind overwrites, so a recycled holder reports its current record.
     */
    static class CacheLocationAutoSuggestHolder extends LocationAutoSuggestViewHolder {
        private OnRecyclerItemClick<LocationAutoSuggestRecord> mOnRecyclerItemClick;
        private OnDeleteCacheClickListener mOnDeleteCacheClickListener;
        private CacheLocationAutoSuggestRecord mRecord;

        public CacheLocationAutoSuggestHolder(final View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clicks arriving before the first bind, or after a null listener was bound,
                    // are dropped.
                    if (mOnRecyclerItemClick != null)
                        mOnRecyclerItemClick.onItemClick(mRecord, getAdapterPosition());
                }
            });

            mActionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    int position = getAdapterPosition();
                    // Skips the delete when the holder no longer has an adapter position, such as
                    // while its row is being removed.
                    if (mOnDeleteCacheClickListener != null && position != RecyclerView.NO_POSITION)
                        mOnDeleteCacheClickListener.onDeleteClick(mRecord, position);
                }
            });
        }

        /**
         * The caller has already cast the record, based on getItemViewType choosing the cached
         * type for it.
         */
        public void bind(final CacheLocationAutoSuggestRecord record, final OnRecyclerItemClick<LocationAutoSuggestRecord> onRecyclerItemClick, final OnDeleteCacheClickListener onDeleteCacheClickListener) {
            mRecord = record;
            mOnDeleteCacheClickListener = onDeleteCacheClickListener;
            mOnRecyclerItemClick = onRecyclerItemClick;
            mLabelTextView.setText(record.getLabel());
            mTypeTextView.setText(record.getType());
        }

        @Override
        public int getDrawableResource() {
            // Called from the base constructor, so it returns a constant rather than reading any
            // field.
            return R.drawable.history;
        }
    }

    static class LiveLocationAutoSuggestHolder extends LocationAutoSuggestViewHolder {
        private LocationAutoSuggestRecord mRecord;
        private OnRecyclerItemClick<LocationAutoSuggestRecord> mOnRecyclerItemClick;

        public LiveLocationAutoSuggestHolder(View itemView) {
            super(itemView);
            // The gray tint is applied once at creation. Live rows attach no listener to this
            // icon.
            mActionImageView.setColorFilter(Color.GRAY);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRecyclerItemClick != null) {
                        mOnRecyclerItemClick.onItemClick(mRecord, getAdapterPosition());
                    }
                }
            });
        }

        public void bind(LocationAutoSuggestRecord record, OnRecyclerItemClick<LocationAutoSuggestRecord> onRecyclerItemClick) {
            mRecord = record;
            mOnRecyclerItemClick = onRecyclerItemClick;
            mLabelTextView.setText(record.getLabel());
            mTypeTextView.setText(record.getType());
        }

        @Override
        public int getDrawableResource() {
            return R.drawable.search_icon;
        }
    }

    /**
     * Shared base for the record rows. It injects the label, type and two image views, then sets
     * the subclass's icon and hides the autoCompleteAction image.
     */
    static abstract class LocationAutoSuggestViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.autoCompleteLabel)
        protected TextView mLabelTextView;
        @InjectView(R.id.autoCompleteType)
        protected TextView mTypeTextView;
        @InjectView(R.id.autoCompleteAction)
        protected ImageView mAutoCompleteAction;
        @InjectView(R.id.actionImageView)
        protected ImageView mActionImageView;

        public LocationAutoSuggestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Calls the abstract method before the subclass constructor body runs, so
            // implementations must not depend on subclass fields.
            mActionImageView.setImageResource(getDrawableResource());
            mAutoCompleteAction.setVisibility(View.INVISIBLE);
        }

        public abstract int getDrawableResource();
    }
}
