package com.caldador.eg.Core.Utils;

/**
 * This class used to declare the where expression, by coupling the field with their value in the same instance and set
 * logical operation between other wheres. Also declare supported SQL logical operations.
 *
 */
public class DatabaseWhere {
    /**
     * Null for the first condition, which is made by the three-argument constructor used by
     * where().
     */
    private LogicalOperation mLogicalOp;
    private String mFieldName;
    private Operation mOp;
    private Object mValue;

    public DatabaseWhere(String fieldName, Operation operation, Object value) {
        // With no logical operation, this condition is not joined to an earlier one.
        this(null, fieldName, operation, value);
    }

    public DatabaseWhere(LogicalOperation logicalOperation, String fieldName, Operation operation, Object value) {
        mLogicalOp = logicalOperation;
        mFieldName = fieldName;
        // The value is stored as given. The operation type places no limit on its type here.
        mOp = operation;
        mValue = value;
    }

    /**
     * Getter method for {@link #mFieldName}
     *
     * @return the field name want to apply the criteria on
     */
    public String getFieldName() {
        return mFieldName;
    }

    /**
     * Getter method for {@link #mValue}
     *
     * @return the value want to apply the criteria on
     */
    public Object getValue() {
        return mValue;
    }

    /**
     * Getter method for {@link #mOp}
     *
     * @return the {@link Operation} between the field and their value
     */
    public Operation getOperation() {
        return mOp;
    }

    /**
     * Getter method for {@link #mLogicalOp}
     *
     * @return the {@link LogicalOperation} between the criteria and other wheres in the same {@link AbstractDatabaseCriteria} instance
     */
    public LogicalOperation getLogicalOperation() {
        return mLogicalOp;
    }

    /**
     * Used to join a condition to the conditions added before it.
     */
    public enum LogicalOperation {
        AND, OR
    }

    public enum Operation {
        EQ, NOT_EQ, GREATER, GREATER_OR_EQ, LESS, LESS_OR_EQ, LIKE, NULL, NOT_NULL
    }

}
