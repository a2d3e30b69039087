/*
 * Wraps the pickup-time repository: a find with an empty criteria map that answers the caller's
 * listener, and a cancel of that find.
 */
package com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct;

import com.caldador.eg.Core.Entity.CareemTimeEstimate;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractCareemWebServiceService;

import java.util.HashMap;

public class CareemTimeEstimateService extends AbstractCareemWebServiceService {
    public CareemTimeEstimateService(CareemTimeEstimateRepository repository) {
        super(repository);
    }

    /**
     * Pickup times of every product at the device's location.
     */
    public void findTimeEstimateByLocation(NetworkResponseListener<CareemTimeEstimate[]> listener) {
        // The map carries no criteria, so any position for this lookup must be added further down
        // the call.
        mRepositoryInstance.findBy(new HashMap<String, Object>(), listener);
    }

    /**
     * The cast holds because the constructor accepts only this repository type.
     */
    public void cancelFindTimeEstimate() {
        ((CareemTimeEstimateRepository) mRepositoryInstance).cancelFindByRequest();
    }
}
