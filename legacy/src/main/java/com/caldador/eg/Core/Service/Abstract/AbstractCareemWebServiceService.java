/*
 * Base for network services that hold one web-service repository, stored at construction in a
 * protected field for subclasses to call.
 */
package com.caldador.eg.Core.Service.Abstract;

import com.caldador.eg.Core.Repository.Abstract.AbstractCareemWebServiceRepository;

abstract public class AbstractCareemWebServiceService extends AbstractNetworkService {

    protected AbstractCareemWebServiceRepository mRepositoryInstance;

    public AbstractCareemWebServiceService(AbstractCareemWebServiceRepository repositoryInstance) {
        mRepositoryInstance = repositoryInstance;
    }

}
