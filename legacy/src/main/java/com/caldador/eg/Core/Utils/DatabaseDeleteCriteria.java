package com.caldador.eg.Core.Utils;

/**
 * Database criteria to use it in delete expression for database actions.
 *
 */
public class DatabaseDeleteCriteria extends AbstractDatabaseCriteria<DatabaseDeleteCriteria> {
    @Override
    protected DatabaseDeleteCriteria getThis() {
        // Returns this, typed as the subclass, so chained where calls keep the
        // DatabaseDeleteCriteria type.
        return this;
    }
}
