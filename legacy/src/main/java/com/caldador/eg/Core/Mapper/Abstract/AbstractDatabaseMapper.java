/*
 * Asynchronous create, read, update and delete contract for database-backed entities: each
 * operation reports through a DatabaseResponseListener instead of returning a value. Finding by
 * id, insert, update and delete deliver a single entity; criteria queries and bulk insert deliver
 * arrays. Updates take either an entity or a DatabaseUpdateCriteria, and deletes take a
 * DatabaseDeleteCriteria.
 */
package com.caldador.eg.Core.Mapper.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;

public abstract class AbstractDatabaseMapper<T extends AbstractEntity & DatabaseEntity> extends AbstractMapper {
    public abstract void findById(final int entityId, DatabaseResponseListener<T> databaseResponseListener);
    public abstract void findByCriteria(DatabaseQueryCriteria databaseQueryCriteria, DatabaseResponseListener<T[]> databaseResponseListener);
    public abstract void insert(final T entityRecord, DatabaseResponseListener<T> databaseResponseListener);
    public abstract void update(final T entityRecord, DatabaseResponseListener<T> databaseResponseListener);
    public abstract void insertAll(final T[] records, DatabaseResponseListener<T[]> databaseResponseListener);
    public abstract void update(final DatabaseUpdateCriteria updateCriteria, DatabaseResponseListener<T> databaseResponseListener);
    public abstract void delete(final DatabaseDeleteCriteria deleteCriteria, DatabaseResponseListener<T> databaseResponseListener);
}
