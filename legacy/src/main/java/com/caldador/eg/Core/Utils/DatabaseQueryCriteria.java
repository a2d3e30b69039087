package com.caldador.eg.Core.Utils;

import java.util.ArrayList;

/**
 * Database criteria to use it in query expression for database actions.
 *
 */
public class DatabaseQueryCriteria extends AbstractDatabaseCriteria<DatabaseQueryCriteria> {

    protected ArrayList<DatabaseSortBy> mSortBy = new ArrayList<>();
    /**
     * A value of -1 means no limit has been set.
     */
    protected long mLimit = -1;

    @Override
    protected DatabaseQueryCriteria getThis() {
        return this;
    }

    /**
     * Set order by for returned records
     *
     * @param fieldName        the field name want to apply the criteria on
     * @param orderByCriteria  Choosen {@link com.caldador.eg.Core.Utils.Order.OrderCriteria}
     * @return Same instance as method called
     */
    public DatabaseQueryCriteria sortBy(String fieldName, Order.OrderCriteria orderByCriteria) {
        DatabaseSortBy sortBy = new DatabaseSortBy(fieldName, orderByCriteria);
        // Sorts are kept in call order. Adding a field twice adds it twice.
        mSortBy.add(sortBy);

        return this;
    }

    /**
     * Set limit to the fetch or query size
     *
     * @param limit : Integer value greater than 0
     * @return Same instance as method called
     */
    public DatabaseQueryCriteria limit(long limit) {
        // A zero or negative value is ignored and the earlier limit is kept.
        if (limit > 0) {
            mLimit = limit;
        }

        return this;
    }

    /**
     * Getter method for {@link #mSortBy}
     *
     * @return All the selected order by fields as an array of {@link DatabaseSortBy}
     */
    public DatabaseSortBy[] getSorts() {
        return mSortBy.toArray(new DatabaseSortBy[0]);
    }

    /**
     * Getter method for {@link #mLimit}
     *
     * @return Fetch size "count" as {@link Long}
     */
    public Long getLimit() {
        // Returns null, not -1, when no positive limit has been set.
        return mLimit > 0 ? mLimit : null;
    }

}
