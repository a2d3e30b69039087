package com.caldador.eg.Core.Utils;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.caldador.eg.Core.Entity.AutoSuggestRecord;

import java.util.List;

/**
 * This DiffUtil used to detect updates at auto suggestion Records, either 
 * items is the same or items content was changed.
 */
public class AutoSuggestDiffCallBack extends DiffUtil.Callback {

    /**
     * Both lists are null until updateRecords() is called, and the size methods throw
     * NullPointerException before that.
     */
    private List<? extends AutoSuggestRecord> mNewRecords;
    private List<? extends AutoSuggestRecord> mOldRecords;
    private final int mStaticRecordsCount;

    /**
     * @param staticRecordsCount number of static records placed before the records,
     *                           these are compared by position only.
     */
    public AutoSuggestDiffCallBack(int staticRecordsCount) {
        // Static rows take positions 0..staticRecordsCount-1 in both lists. With 2 static rows and
        // 3 records the list size is 5, and position 2 maps to record 0.
        mStaticRecordsCount = staticRecordsCount;
    }

    /**
     * Don't consider any static records, This creates callback with zero static records
     */
    public AutoSuggestDiffCallBack() {
        this(0);
    }

    /**
     * Update old and new records used in diff calculations
     *
     * @param oldRecords records used as current
     * @param newRecords records to update current records
     */
    public void updateRecords(@NonNull List<? extends AutoSuggestRecord> oldRecords, @NonNull List<? extends AutoSuggestRecord> newRecords) {
        mOldRecords = oldRecords;
        mNewRecords = newRecords;
    }

    @Override
    public int getOldListSize() {
        return mOldRecords.size() + mStaticRecordsCount;
    }

    @Override
    public int getNewListSize() {
        return mNewRecords.size() + mStaticRecordsCount;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        // Static items are compared by position
        if (oldItemPosition < mStaticRecordsCount || newItemPosition < mStaticRecordsCount) {
            // A static row never matches a record row, because their positions differ when only
            // one side is static.
            return oldItemPosition == newItemPosition;
        }

        int updatedOldPosition = oldItemPosition - mStaticRecordsCount;
        int updatedNewPosition = newItemPosition - mStaticRecordsCount;

        // Items are the same only if they are the same object, not merely equal.
        return mOldRecords.get(updatedOldPosition) == mNewRecords.get(updatedNewPosition);

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        // Static items are compared by position
        if (oldItemPosition < mStaticRecordsCount || newItemPosition < mStaticRecordsCount) {
            return oldItemPosition == newItemPosition;
        }

        int updatedOldPosition = oldItemPosition - mStaticRecordsCount;
        int updatedNewPosition = newItemPosition - mStaticRecordsCount;

        // Contents are compared with equals(), so a record with an identical copy counts as
        // unchanged.
        return mOldRecords.get(updatedOldPosition).equals(mNewRecords.get(updatedNewPosition));
    }
}
