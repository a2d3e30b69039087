/*
 * Base for repositories over an AbstractUberWebServiceMapper, keeping the mapper for subclasses.
 * Both lookups return void and deliver through a NetworkResponseListener; findById takes a String
 * id together with a criteria map.
 */
package com.caldador.eg.Core.Repository.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractUberWebServiceMapper;

import java.util.Map;

public abstract class AbstractUberWebServiceRepository<T extends AbstractEntity & NetworkEntity> extends AbstractRepository {

    // Instance Variables
    protected AbstractUberWebServiceMapper mMapperInstance;

    // Constructors
    public AbstractUberWebServiceRepository(AbstractUberWebServiceMapper mapperInstance) {
        mMapperInstance = mapperInstance;
    }

    // Methods
    public abstract void findById(String id, Map<String, Object> criteria, NetworkResponseListener<T> entityNetworkResponseListener);

    /**
     * Unlike the other web-service bases, findBy here reports a single T rather than an array.
     */
    public abstract void findBy(Map<String, Object> criteria, NetworkResponseListener<T> entityNetworkResponseListener);
}
