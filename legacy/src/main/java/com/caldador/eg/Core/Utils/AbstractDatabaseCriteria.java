package com.caldador.eg.Core.Utils;

import java.util.ArrayList;

/**
 * Abstract class to declare the common wheres expression, between many different database criteria, Also this class is 
 * used to generic the {@link #getThis()} method to return the chained methods type. 
 *
 */
public abstract class AbstractDatabaseCriteria<T extends AbstractDatabaseCriteria> {

    /**
     * The first entry is the one added by where(), which has no logical operation. Later entries
     * carry AND or OR and are kept in call order.
     */
    protected ArrayList<DatabaseWhere> mWheres = new ArrayList<>();

    /**
     * Set which field name will use in criteria
     *
     * @param fieldName the field name want to apply the criteria on
     * @param operation the {@link DatabaseWhere.Operation} between the field and their value
     * @param value     Choosen value
     * @return Same instance as method called
     */
    public T where(String fieldName, DatabaseWhere.Operation operation, Object value) {
        DatabaseWhere where = new DatabaseWhere(fieldName, operation, value);
        // Inserted at the head, so a where() called after andWhere()/orWhere() still becomes the
        // first entry. Calling where() twice puts the later one first.
        mWheres.add(0, where);

        return getThis();
    }

    /**
     * If the {@link #mWheres} has other criteria, this method used to relate (AND) between the criteria and new one
     *
     * @param fieldName the field name want to apply the criteria on
     * @param operation the {@link DatabaseWhere.Operation} between the field and their value
     * @param value     Choosen value
     * @return Same instance as method called
     */
    public T andWhere(String fieldName, DatabaseWhere.Operation operation, Object value) {
        DatabaseWhere where = new DatabaseWhere(DatabaseWhere.LogicalOperation.AND, fieldName, operation, value);
        // Appended, so the conditions keep the order the calls were made in.
        mWheres.add(where);

        return getThis();
    }

    /**
     * If the {@link #mWheres} has other criteria, this method used to relate (OR) between the criteria and new one
     *
     * @param fieldName the field name want to apply the criteria on
     * @param operation the {@link DatabaseWhere.Operation} between the field and their value
     * @param value     Choosen value
     * @return Same instance as method called
     */
    public T orWhere(String fieldName, DatabaseWhere.Operation operation, Object value) {
        DatabaseWhere where = new DatabaseWhere(DatabaseWhere.LogicalOperation.OR, fieldName, operation, value);
        mWheres.add(where);

        return getThis();
    }

    /**
     * Getter method for {@link #mWheres}
     *
     * @return All the selected wheres as an array of {@link DatabaseWhere}
     */
    public DatabaseWhere[] getWheres() {
        // Returns a new array. Changing it does not change the criteria.
        return mWheres.toArray(new DatabaseWhere[]{});
    }

    protected abstract T getThis();
}
