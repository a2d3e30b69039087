/*
 * Fetches every autocomplete record by calling the repository's findBy with an empty parameter map
 * and hands the resulting array to the caller's listener; AutoCompleteUpdateService uses it for
 * its periodic refresh.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search;

import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.WebAutoCompleteRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;

import java.util.HashMap;

public class WebAutoCompleteService extends AbstractYellowWebServiceService {

    public WebAutoCompleteService(WebAutoCompleteRepository repository) {
        super(repository);
    }

    public void getAllAutCompleteRecords(NetworkResponseListener<AutoCompleteRecord[]> listener) {
        HashMap<String, Object> emptyParams = new HashMap<String, Object>();

        mRepositoryInstance.findBy(emptyParams, listener);
    }
}
