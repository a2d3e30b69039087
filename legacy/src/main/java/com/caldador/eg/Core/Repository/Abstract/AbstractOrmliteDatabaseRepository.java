/*
 * Narrows the database repository base so that it can only be built with an ORMLite-backed mapper;
 * it adds no operations and leaves every abstract method to subclasses.
 */
package com.caldador.eg.Core.Repository.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;

public abstract class AbstractOrmliteDatabaseRepository<T extends AbstractEntity & DatabaseEntity> extends AbstractDatabaseRepository<T> {

    // Constructors
    public AbstractOrmliteDatabaseRepository(AbstractOrmliteDatabaseMapper<T> abstractOrmliteDatabaseMapper) {
        super(abstractOrmliteDatabaseMapper);
    }
}
