/*
 * Requests pickup time estimates through the inherited repository, either with no criteria or
 * narrowed to one product id, and relays results to the caller's listener. The cancel method
 * reaches the repository-specific cancelFindBy through a cast.
 */
package com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate;

import com.caldador.eg.Core.Entity.UberTimeEstimate;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberTimeEstimateRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractUberWebServiceService;

import java.util.HashMap;
import java.util.Map;

public class UberTimeEstimateService extends AbstractUberWebServiceService {
    public UberTimeEstimateService(UberTimeEstimateRepository repository) {
        super(repository);
    }

    public void findTimeEstimateByLocation(NetworkResponseListener<UberTimeEstimate[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        // An empty criteria map asks for estimates with no product filter.
        mRepositoryInstance.findBy(criteria, listener);
    }

    public void findTimeEstimateByLocation(String productId, NetworkResponseListener<UberTimeEstimate[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        // The id is stored as given, so a null productId still puts the key into the map with a
        // null value.
        criteria.put("product_id", productId);

        mRepositoryInstance.findBy(criteria, listener);
    }

    public void cancelFindTimeEstimate() {
        ((UberTimeEstimateRepository) mRepositoryInstance).cancelFindBy();
    }
}
