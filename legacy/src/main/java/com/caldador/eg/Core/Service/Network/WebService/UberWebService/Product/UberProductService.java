/*
 * Looks up products through the inherited repository, either one product by id or the full list,
 * and forwards the caller's listener unchanged so results arrive there directly.
 */
package com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product;

import com.caldador.eg.Core.Entity.UberProduct;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Product.UberProductRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractUberWebServiceService;

import java.util.HashMap;
import java.util.Map;

public class UberProductService extends AbstractUberWebServiceService {
    public UberProductService(UberProductRepository repository) {
        super(repository);
    }

    public void findProductById(String id, NetworkResponseListener<UberProduct> listener) {
        // No extra criteria go with an id lookup: null is passed where other services pass a map.
        mRepositoryInstance.findById(id, null, listener);
    }

    public void findProductsByLocation(NetworkResponseListener<UberProduct[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        mRepositoryInstance.findBy(criteria, listener);
    }
}
