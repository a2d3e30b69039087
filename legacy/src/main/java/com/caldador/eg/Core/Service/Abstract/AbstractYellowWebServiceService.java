/*
 * Network service base that keeps the web-service repository passed at construction in a protected
 * field for subclasses to call.
 */
package com.caldador.eg.Core.Service.Abstract;

import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

abstract public class AbstractYellowWebServiceService extends AbstractNetworkService {

    protected AbstractYellowWebServiceRepository mRepositoryInstance;

    public AbstractYellowWebServiceService(AbstractYellowWebServiceRepository repositoryInstance) {
        mRepositoryInstance = repositoryInstance;
    }
}
