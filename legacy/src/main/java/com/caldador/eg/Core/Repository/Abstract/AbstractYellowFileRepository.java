/*
 * Base for file-backed repositories: it holds an AbstractYellowFileMapper and a GsonService, both
 * given to the constructor, and requires subclasses to implement readAllEntities, which hands a T
 * array to a FileResponseListener.
 */
package com.caldador.eg.Core.Repository.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.FileEntity;
import com.caldador.eg.Core.Listener.FileResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractYellowFileMapper;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;

public abstract class AbstractYellowFileRepository<T extends AbstractEntity & FileEntity> extends AbstractRepository {

    // Instance Variables
    protected AbstractYellowFileMapper mMapperInstance;
    /**
     * Kept for subclasses together with the mapper; the base itself never calls it.
     */
    protected GsonService mGsonService;

    // Constructors
    public AbstractYellowFileRepository(AbstractYellowFileMapper abstractYellowFileMapper, GsonService gsonService) {
        mMapperInstance = abstractYellowFileMapper;
        mGsonService = gsonService;
    }

    // Methods
    public abstract void readAllEntities(FileResponseListener<T[]> entityFileResponseListener);
}
