package com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Product;

import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Product.UberProductMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractUberWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single (2 methods only) gateway to access repository pattern to
 * find uber products model domain object</p>
 */
public class UberProductRepository extends AbstractUberWebServiceRepository{

    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public UberProductRepository(UberProductMapper mapper) {
        super(mapper);
    }

    /**
     * The base class is used as a raw type, so the compiler checks neither the map entries nor the
     * listener's result type; both must match what the injected mapper expects.
     */
    @Override
    public void findById(String sid, Map parameters, NetworkResponseListener listener) {
        mMapperInstance.findById(sid, parameters, listener);
    }

    @Override
    public void findBy(Map criteria, NetworkResponseListener listener) {
        mMapperInstance.findBy(criteria, listener);
    }
}
