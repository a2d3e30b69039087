/*
 * Implements the mapper operations over ORMLite. Each call gets a DAO for the subclass's entity
 * class, runs the query, insert, update or delete synchronously, and reports through the listener.
 * An SQLException leads to onFailure and an early return, so onSuccess is reached only after the
 * database work has finished. The shared where helper turns criteria into ORMLite where clauses
 * and binds each value as a SelectArg.
 */
package com.caldador.eg.Core.Mapper.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Utils.AbstractDatabaseCriteria;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseSortBy;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;
import com.caldador.eg.Core.Utils.DatabaseWhere;
import com.caldador.eg.Core.Utils.Order;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.lang.reflect.Array;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Runs the database operations on an ORMLite table, at once on the calling thread. Criteria values
 * are bound as parameters; null criteria mean every row.
 */
public abstract class AbstractOrmliteDatabaseMapper<T extends AbstractEntity & DatabaseEntity> extends AbstractDatabaseMapper<T> {
    protected ConnectionSource mConnectionSource;

    public AbstractOrmliteDatabaseMapper(ConnectionSource connectionSource) {
        mConnectionSource = connectionSource;
    }

    /**
     * Subclasses return the entity class here. It selects the DAO and also sets the element type
     * of the array that findByCriteria returns.
     */
    protected abstract Class<T> getDataAccessObjectType();

    /**
     * Asks DaoManager for a DAO on every call instead of keeping one in a field. DaoManager caches
     * DAOs per connection source and class.
     */
    protected Dao<T, Object> getDao() throws SQLException {
        return DaoManager.createDao(mConnectionSource, getDataAccessObjectType());
    }

    /**
     * queryForId returns null when no row has that id, and onSuccess then receives null. Only an
     * SQLException goes to onFailure.
     */
    @Override
    public void findById(int entityId, DatabaseResponseListener<T> listener) {
        T entity;
        // onSuccess is called after the try block, so an exception thrown inside the listener is
        // not caught and reported as a database failure.
        try {
            entity = getDao().queryForId(entityId);
        } catch (SQLException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(entity);
    }

    @Override
    public void findByCriteria(DatabaseQueryCriteria criteria, DatabaseResponseListener<T[]> listener) {
        List<T> records;
        try {
            QueryBuilder<T, Object> query = getDao().queryBuilder();
            // Null criteria skip the where clause, sorting and limit, so the query returns every
            // row.
            if (criteria != null) {
                where(query, criteria);
                // Sorts apply in list order, so the first sort is the primary ordering. The
                // boolean is true for ascending.
                for (DatabaseSortBy sortBy : criteria.getSorts()) {
                    query.orderBy(sortBy.getColumnName(), sortBy.getOrderBy() == Order.OrderCriteria.ASC);
                }
                // The limit is set whenever criteria are given, after the where clause and the
                // sorts.
                query.limit(criteria.getLimit());
            }
            records = query.query();
        } catch (SQLException e) {
            listener.onFailure(e);
            return;
        }
        // Array.newInstance builds an array of the real entity class, because a generic T[] cannot
        // be created directly. For example, 3 rows give an array of length 3, and no rows give an
        // empty array.
        listener.onSuccess(records.toArray((T[]) Array.newInstance(getDataAccessObjectType(), records.size())));
    }

    @Override
    public void insert(T entity, DatabaseResponseListener<T> listener) {
        try {
            getDao().create(entity);
        } catch (SQLException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(entity);
    }

    @Override
    public void update(T entity, DatabaseResponseListener<T> listener) {
        try {
            getDao().update(entity);
        } catch (SQLException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(entity);
    }

    @Override
    public void insertAll(T[] records, DatabaseResponseListener<T[]> listener) {
        try {
            // Arrays.asList wraps the array so the DAO's collection create adds every record.
            // onSuccess then receives the same array.
            getDao().create(Arrays.asList(records));
        } catch (SQLException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(records);
    }

    /**
     * Criteria must be non-null here, since getSets is called on them directly.
     */
    @Override
    public void update(DatabaseUpdateCriteria criteria, DatabaseResponseListener<T> listener) {
        try {
            UpdateBuilder<T, Object> update = getDao().updateBuilder();
            for (Map.Entry<String, String> set : criteria.getSets().entrySet()) {
                // Each new value is bound as a SelectArg rather than placed in the SQL text.
                update.updateColumnValue(set.getKey(), new SelectArg(set.getValue()));
            }
            where(update, criteria);
            // The where clause is added after the set values. With no where conditions, the update
            // changes every row.
            update.update();
        } catch (SQLException e) {
            listener.onFailure(e);
            return;
        }
        // The row count returned by update() is dropped, and the listener receives null.
        listener.onSuccess(null);
    }

    @Override
    public void delete(DatabaseDeleteCriteria criteria, DatabaseResponseListener<T> listener) {
        try {
            DeleteBuilder<T, Object> delete = getDao().deleteBuilder();
            // With null criteria, or criteria that have no conditions, no where clause is added
            // and every row is deleted.
            if (criteria != null) {
                where(delete, criteria);
            }
            delete.delete();
        } catch (SQLException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(null);
    }

    /**
     * Adds the criteria's conditions, each joined to the one before by its AND or OR.
     */
    private void where(StatementBuilder<T, Object> statement, AbstractDatabaseCriteria<?> criteria) throws SQLException {
        // getWheres must not return null. An empty array returns before statement.where() is
        // called, so no empty WHERE is started.
        DatabaseWhere[] wheres = criteria.getWheres();
        if (wheres.length == 0) {
            return;
        }
        Where<T, Object> where = statement.where();
        for (DatabaseWhere condition : wheres) {
            // Before each condition's clause, and() or or() is called according to that
            // condition's own operator, and ORMLite combines clauses left to right. For example,
            // A, then B with OR, then C with AND gives (A OR B) AND C.
            if (condition.getLogicalOperation() == DatabaseWhere.LogicalOperation.AND) {
                where.and();
            } else if (condition.getLogicalOperation() == DatabaseWhere.LogicalOperation.OR) {
                where.or();
            }
            String column = condition.getFieldName();
            // Built for every condition, including NULL and NOT_NULL, which do not use it. Binding
            // it as a SelectArg keeps the text out of the SQL string.
            SelectArg value = new SelectArg(condition.getValue());
            switch (condition.getOperation()) {
                case EQ:
                    where.eq(column, value);
                    break;
                case NOT_EQ:
                    where.ne(column, value);
                    break;
                case GREATER:
                    where.gt(column, value);
                    break;
                case GREATER_OR_EQ:
                    where.ge(column, value);
                    break;
                case LESS:
                    where.lt(column, value);
                    break;
                case LESS_OR_EQ:
                    where.le(column, value);
                    break;
                // The value is passed unchanged, so any % or _ wildcards must already be in it.
                case LIKE:
                    where.like(column, value);
                    break;
                // NULL and NOT_NULL ignore the value and test only the column.
                case NULL:
                    where.isNull(column);
                    break;
                case NOT_NULL:
                    where.isNotNull(column);
                    break;
            }
        }
    }
}
