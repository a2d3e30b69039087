/*
 * Defines the contract for database-backed repositories over entities that are both AbstractEntity
 * and DatabaseEntity. Every operation returns void and hands its outcome to a
 * DatabaseResponseListener: id lookups, updates, deletes and single inserts report one T, while
 * criteria queries and bulk inserts report T[]. The typed mapper given to the constructor is kept
 * for subclasses, which carry out these operations through it.
 */
package com.caldador.eg.Core.Repository.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractDatabaseMapper;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;

public abstract class AbstractDatabaseRepository<T extends AbstractEntity & DatabaseEntity> extends AbstractRepository {

    // Instance Variables
    protected AbstractDatabaseMapper<T> mMapperInstance;

    // Constructors
    public AbstractDatabaseRepository(AbstractDatabaseMapper<T> abstractDatabaseMapper) {
        mMapperInstance = abstractDatabaseMapper;
    }

    // Methods
    public abstract void findById(int id, DatabaseResponseListener<T> entityDatabaseResponseListener);

    public abstract void findByCriteria(DatabaseQueryCriteria databaseQueryCriteria, DatabaseResponseListener<T[]> entityDatabaseResponseListener);

    /**
     * Two update overloads exist: this one changes rows described by criteria, the next saves a
     * whole entity; both report a single T.
     */
    public abstract void update(DatabaseUpdateCriteria databaseUpdateCriteria, DatabaseResponseListener<T> entityDatabaseResponseListener);

    public abstract void update(T entity, DatabaseResponseListener<T> entityDatabaseResponseListener);

    public abstract void delete(DatabaseDeleteCriteria databaseDeleteCriteria, DatabaseResponseListener<T> entityDatabaseResponseListener);

    public abstract void insert(T entity, DatabaseResponseListener<T> entityDatabaseResponseListener);

    /**
     * Takes an array and reports an array, unlike insert, which handles one entity.
     */
    public abstract void insertAll(T[] entity, DatabaseResponseListener<T[]> entityDatabaseResponseListener);
}
