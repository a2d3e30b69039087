/*
 * Builds request criteria for fare estimates to a destination and hands them, with the caller's
 * listener, to the inherited repository instance, which runs the lookup and reports back through
 * that listener. Each find call makes a fresh criteria map, so calls share no state beyond the
 * repository.
 */
package com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate;

import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.UberCostEstimate;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberCostEstimateRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractUberWebServiceService;

import java.util.HashMap;
import java.util.Map;

public class UberCostEstimateService extends AbstractUberWebServiceService {
    public UberCostEstimateService(UberCostEstimateRepository repository) {
        super(repository);
    }

    public void findCostEstimate(LatLng destination, NetworkResponseListener<UberCostEstimate[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("EndLocation", destination);

        mRepositoryInstance.findBy(criteria, listener);
    }

    public void findCostEstimate(LatLng destination, int seatCount, NetworkResponseListener<UberCostEstimate[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("EndLocation", destination);
        // The seat count is stored as its decimal string, e.g. 2 becomes "2", while the
        // destination stays a LatLng object.
        criteria.put("seat_count", String.valueOf(seatCount));

        mRepositoryInstance.findBy(criteria, listener);
    }

    public void cancelFindCostEstimate() {
        ((UberCostEstimateRepository) mRepositoryInstance).cancelFindByRequest();
    }
}
