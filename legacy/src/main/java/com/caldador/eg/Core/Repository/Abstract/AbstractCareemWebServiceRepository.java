/*
 * Base for repositories over an AbstractCareemWebServiceMapper: the constructor stores the mapper,
 * and each subclass implements findBy, which takes a criteria map and hands an array of T to a
 * network listener instead of returning a value.
 */
package com.caldador.eg.Core.Repository.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractCareemWebServiceMapper;

import java.util.Map;

public abstract class AbstractCareemWebServiceRepository<T extends AbstractEntity & NetworkEntity> extends AbstractRepository {

    // Instance Variables
    protected AbstractCareemWebServiceMapper mMapperInstance;

    // Constructors
    public AbstractCareemWebServiceRepository(AbstractCareemWebServiceMapper mapperInstance) {
        // Typed as the base mapper, so subclasses cast it when they need calls only their concrete
        // mapper declares.
        mMapperInstance = mapperInstance;
    }

    // Methods
    public abstract void findBy(Map<String, Object> criteria, NetworkResponseListener<T[]> entityNetworkResponseListener);
}
