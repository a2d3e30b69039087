package com.caldador.eg.Core.Utils;

/**
 * Declare database order by fields and their SORT TYPE with coupling to the entity field (column) name.
 * 
 */
public class DatabaseSortBy {

    protected String mColumnName;
    protected Order mOrderBy;

    public DatabaseSortBy(String columnName, Order.OrderCriteria orderByCriteria) {
        mColumnName = columnName;
        // Only the criteria is kept. The getter hands back the criteria, not the Order wrapper.
        mOrderBy = new Order(orderByCriteria);
    }

    public String getColumnName() {
        return mColumnName;
    }

    public Order.OrderCriteria getOrderBy() {
        return mOrderBy.getOrderBy();
    }
}
