package com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate;

import com.caldador.eg.Core.Entity.UberTimeEstimate;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberTimeEstimateMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractUberWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single time uber time estimate gateway to access repository pattern
 * to find uber time estimate domain model object</p>
 */
public class UberTimeEstimateRepository extends AbstractUberWebServiceRepository<UberTimeEstimate> {

    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public UberTimeEstimateRepository(UberTimeEstimateMapper mapper) {
        super(mapper);
    }

    /**
     * As in the cost estimate repository, the String sid and parameters go to the mapper
     * unchanged, and the outcome is reported through the listener.
     */
    @Override
    public void findById(String sid, Map<String, Object> parameters, NetworkResponseListener<UberTimeEstimate> listener) {
        mMapperInstance.findById(sid, parameters, listener);
    }

    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<UberTimeEstimate> listener) {
        mMapperInstance.findBy(criteria, listener);
    }

    /**
     * Only requests tagged as criteria-based time estimate searches are cancelled; pending
     * findById requests keep running.
     */
    public void cancelFindBy(){
        mMapperInstance.cancelRequestByTag(UberTimeEstimateMapper.REQUEST_FIND_TIME_ESTIMATE_USING_CRITERIA);
    }

}
