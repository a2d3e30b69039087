package com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate;

import com.caldador.eg.Core.Entity.UberCostEstimate;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberCostEstimateMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractUberWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single (2 methods only) gateway to access repository pattern to
 * find uber cost estimate model domain object.</p>
 */
public class UberCostEstimateRepository extends AbstractUberWebServiceRepository<UberCostEstimate> {

    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public UberCostEstimateRepository(UberCostEstimateMapper mapper) {
        super(mapper);
    }

    /**
     * Lookups by identifier take a String sid here, unlike the int identifiers of the Yellow web
     * service repositories; the result reaches the caller only through the listener.
     */
    @Override
    public void findById(String sid, Map<String, Object> parameters, NetworkResponseListener<UberCostEstimate> listener) {
        mMapperInstance.findById(sid, parameters, listener);
    }

    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<UberCostEstimate> listener) {
        mMapperInstance.findBy(criteria, listener);
    }

    /**
     * This method cancels findBy criteria uber cost estimate request.
     */
    public void cancelFindByRequest() {
        // Cancels only requests carrying the criteria-search tag, so a findById request already
        // issued through the same mapper is left running.
        mMapperInstance.cancelRequestByTag(UberCostEstimateMapper.REQUEST_FIND_COST_ESTIMATE_USING_CRITERIA);
    }
}
