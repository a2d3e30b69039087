/*
 * Repository for CareemTimeEstimate lookups: findBy passes the criteria and listener to the mapper
 * unchanged, and cancelFindByRequest stops pending requests by tag.
 */
package com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate;

import com.caldador.eg.Core.Entity.CareemTimeEstimate;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractCareemWebServiceRepository;

import java.util.Map;

public class CareemTimeEstimateRepository extends AbstractCareemWebServiceRepository<CareemTimeEstimate> {
    public CareemTimeEstimateRepository(CareemTimeEstimateMapper careemTimeEstimateMapper) {
        super(careemTimeEstimateMapper);
    }

    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<CareemTimeEstimate[]> careemTimeEstimateNetworkResponseListener) {
        mMapperInstance.findBy(criteria, careemTimeEstimateNetworkResponseListener);
    }

    /**
     * Cancels through the base mapper's cancelRequestByTag, using the tag CareemTimeEstimateMapper
     * declares for criteria lookups, so unlike the cost-estimate repository it needs no cast.
     */
    public void cancelFindByRequest() {
        mMapperInstance.cancelRequestByTag(CareemTimeEstimateMapper.REQUEST_FIND_TIME_ESTIMATE_USING_CRITERIA);
    }
}
