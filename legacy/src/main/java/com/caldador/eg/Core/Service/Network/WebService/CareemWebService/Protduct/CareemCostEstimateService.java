/*
 * Turns a product id and a point into the criteria map of a price lookup, and hands it with the
 * caller's listener to the injected repository, which sends the request and answers the listener.
 */
package com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct;

import com.caldador.eg.Core.Entity.CareemCostEstimate;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemCostEstimateRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractCareemWebServiceService;

import java.util.HashMap;
import java.util.Map;

public class CareemCostEstimateService extends AbstractCareemWebServiceService {
    public CareemCostEstimateService(CareemCostEstimateRepository repository) {
        super(repository);
    }

    /**
     * Price of one product from the device's location to the destination.
     */
    public void findCostEstimate(int productId, LatLng destination, NetworkResponseListener<CareemCostEstimate[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        // These keys are passed as they are in the criteria map; the LatLng is stored as an
        // object, not as text.
        criteria.put("product_id", productId);
        criteria.put("end_location", destination);

        mRepositoryInstance.findBy(criteria, listener);
    }

    /**
     * The cast back to the concrete repository type holds because the constructor accepts only
     * that type.
     */
    public void cancelAllFindCostEstimates() {
        ((CareemCostEstimateRepository) mRepositoryInstance).cancelAllFindByRequest();
    }
}
