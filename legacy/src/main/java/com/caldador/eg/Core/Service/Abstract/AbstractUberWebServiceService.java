/*
 * Network service base that stores the web-service repository passed to its constructor in a
 * protected field for subclasses.
 */
package com.caldador.eg.Core.Service.Abstract;

import com.caldador.eg.Core.Repository.Abstract.AbstractUberWebServiceRepository;

abstract public class AbstractUberWebServiceService extends AbstractNetworkService {

    protected AbstractUberWebServiceRepository mRepositoryInstance;

    public AbstractUberWebServiceService(AbstractUberWebServiceRepository repositoryInstance) {
        mRepositoryInstance = repositoryInstance;
    }

}
