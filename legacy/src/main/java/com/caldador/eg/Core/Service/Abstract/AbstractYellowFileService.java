/*
 * Service base that holds the file repository given at construction in a protected field; it
 * declares no other behavior.
 */
package com.caldador.eg.Core.Service.Abstract;

import com.caldador.eg.Core.Repository.Abstract.AbstractYellowFileRepository;

public class AbstractYellowFileService extends AbstractService {

    protected AbstractYellowFileRepository mRepositoryInstance;

    public AbstractYellowFileService(AbstractYellowFileRepository repositoryInstance){
        mRepositoryInstance=repositoryInstance;
    }
}
