/*
 * Wraps one OrderCriteria direction, DESC when built with no argument; it has no setter, so the
 * direction is fixed at construction.
 */
package com.caldador.eg.Core.Utils;

public class Order {

    private OrderCriteria mOrderBy;

    public Order() {
        mOrderBy = OrderCriteria.DESC;
    }

    public Order(OrderCriteria orderCriteria) {
        mOrderBy = orderCriteria;
    }

    public OrderCriteria getOrderBy() {
        return mOrderBy;
    }

    public enum OrderCriteria {
        DESC, ASC
    }

}
