/*
 * Base for repositories that offer create, read, update and delete over an
 * AbstractYellowWebServiceMapper. Every operation takes a criteria map beside its main argument
 * and returns void, handing its outcome to a NetworkResponseListener: findBy yields T[], while the
 * id-based calls and create yield a single T. Entities are addressed by int id, unlike the String
 * id of the Uber base.
 */
package com.caldador.eg.Core.Repository.Abstract;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractYellowWebServiceMapper;

import java.util.Map;

public abstract class AbstractYellowWebServiceRepository<T extends AbstractEntity & NetworkEntity> extends AbstractRepository {

    // Instance Variables
    protected AbstractYellowWebServiceMapper mMapperInstance;

    // Constructors
    public AbstractYellowWebServiceRepository(AbstractYellowWebServiceMapper mapperInstance) {
        mMapperInstance = mapperInstance;
    }

    // Methods
    public abstract void findById(int id, Map<String, Object> criteria, NetworkResponseListener<T> entityNetworkResponseListener);

    public abstract void findBy(Map<String, Object> criteria, NetworkResponseListener<T[]> entityNetworkResponseListener);

    public abstract void create(T entity, Map<String, Object> criteria, NetworkResponseListener<T> entityNetworkResponseListener);

    /**
     * The id and the entity are passed separately here; delete, like findById, needs only the id.
     */
    public abstract void update(int id, T entity, Map<String, Object> criteria, NetworkResponseListener<T> entityNetworkResponseListener);

    public abstract void delete(int id, Map<String, Object> criteria, NetworkResponseListener<T> entityNetworkResponseListener);
}
