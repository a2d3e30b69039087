package com.caldador.eg.Core.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Database criteria to use it in update expression for database actions.
 *
 */
public class DatabaseUpdateCriteria extends AbstractDatabaseCriteria<DatabaseUpdateCriteria> {

    /**
     * A HashMap, so the order of the updated fields is not kept.
     */
    protected Map<String, String> mSets = new HashMap<>();

    @Override
    protected DatabaseUpdateCriteria getThis() {
        return this;
    }

    /**
     * Set which fields to update
     * 
     * @param fieldName the name of field want to be updated
     * @param value New field value
     * @return Same instance as method called
     */
    public DatabaseUpdateCriteria set(String fieldName, String value) {
        // Setting the same field again replaces its earlier value.
        mSets.put(fieldName, value);

        return this;
    }

    /**
     * Getter method for {@link #mSets}
     *
     * @return All the edited fields
     */
    public Map<String, String> getSets() {
        // Returns the live map, so changes to it change this criteria.
        return mSets;
    }

}
