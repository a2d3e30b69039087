/*
 * Database service base that stores the ORMLite repository given at construction in a protected
 * field for subclasses to use.
 */
package com.caldador.eg.Core.Service.Abstract;

import com.caldador.eg.Core.Repository.Abstract.AbstractOrmliteDatabaseRepository;

public class AbstractOrmliteDatabaseService extends AbstractDatabaseService{

    protected AbstractOrmliteDatabaseRepository mRepositoryInstance;

    public AbstractOrmliteDatabaseService(AbstractOrmliteDatabaseRepository repositoryInstance) {

        this.mRepositoryInstance = repositoryInstance;
    }

}
