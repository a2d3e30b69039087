package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.IncorrectDataReportMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single gateway to access repository pattern to
 * generate and send incorrect data report of companies.</p>
 */
public class IncorrectDataReportRepository extends AbstractYellowWebServiceRepository {

    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public IncorrectDataReportRepository(IncorrectDataReportMapper mapper) {
        super(mapper);
    }

    /**
     * The base class is used as a raw type, so the entity, map and listener types are not checked
     * at compile time; they must suit what the injected mapper expects.
     */
    @Override
    public void findById(int iid, Map parameters, NetworkResponseListener listener) {
        mMapperInstance.findById(iid, parameters, listener);
    }

    @Override
    public void findBy(Map parameters, NetworkResponseListener listener) {
        mMapperInstance.findBy(parameters, listener);
    }

    @Override
    public void create(AbstractEntity entity, Map parameters, NetworkResponseListener listener) {
        // Any AbstractEntity subtype is accepted here because of the raw parameter; all five
        // operations reach the mapper with their arguments unchanged.
        mMapperInstance.create(entity, parameters, listener);
    }

    @Override
    public void update(int iid, AbstractEntity entity, Map parameters, NetworkResponseListener listener) {
        mMapperInstance.update(iid, entity, parameters, listener);
    }

    @Override
    public void delete(int iid, Map parameters, NetworkResponseListener listener) {
        mMapperInstance.delete(iid, parameters, listener);
    }
}
