/*
 * Wraps one SortCriteria value, DISTANCE when built with no argument; it has no setter, so the
 * value is fixed at construction.
 */
package com.caldador.eg.Core.Utils;

public class Sort {

    private SortCriteria mSortBy;

    public Sort() {
        mSortBy = SortCriteria.DISTANCE;
    }

    public Sort(SortCriteria sortCriteria) {
        mSortBy = sortCriteria;
    }

    public SortCriteria getSortBy() {
        return mSortBy;
    }

    public enum SortCriteria {
        DISTANCE, RELEVANCE, LOCATION
    }

}
