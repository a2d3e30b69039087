/*
 * Repository for CareemCostEstimate lookups: findBy forwards the caller's criteria and listener
 * straight to the mapper, and a second method cancels outstanding find requests.
 */
package com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate;

import com.caldador.eg.Core.Entity.CareemCostEstimate;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemCostEstimateMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractCareemWebServiceRepository;

import java.util.Map;

public class CareemCostEstimateRepository extends AbstractCareemWebServiceRepository<CareemCostEstimate> {
    public CareemCostEstimateRepository(CareemCostEstimateMapper careemCostEstimateMapper) {
        super(careemCostEstimateMapper);
    }

    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<CareemCostEstimate[]> careemCostEstimateNetworkResponseListener) {
        mMapperInstance.findBy(criteria, careemCostEstimateNetworkResponseListener);
    }

    /**
     * The cast holds while mMapperInstance is still the CareemCostEstimateMapper given to the
     * constructor; the field is protected and typed as the base mapper, so a subclass could
     * replace it.
     */
    public void cancelAllFindByRequest() {
        ((CareemCostEstimateMapper) mMapperInstance).cancelAllFindByRequests();
    }
}
