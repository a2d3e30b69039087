/*
 * Sends keyword lookups for search and location suggestions to two repositories. The search
 * repository is handed to the base class and is used through the inherited mRepositoryInstance,
 * while the location repository is kept in its own field. Each lookup puts the keyword into a
 * one-entry map under "keyword" and passes the caller's listener straight to findBy. Each cancel
 * method forwards to cancelFindByRequest on the matching repository.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search;

import com.caldador.eg.Core.Entity.NetworkLocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.NetworkSearchAutoSuggestRecord;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.LocationAutoSuggestRepository;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.SearchAutoSuggestRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;

import java.util.HashMap;

public class AutoSuggestNetworkService extends AbstractYellowWebServiceService {

    private LocationAutoSuggestRepository mLocationAutoSuggestRepository;

    public AutoSuggestNetworkService(SearchAutoSuggestRepository searchAutoSuggestRepository, LocationAutoSuggestRepository locationAutoSuggestRepository) {
        super(searchAutoSuggestRepository);
        this.mLocationAutoSuggestRepository = locationAutoSuggestRepository;
    }

    public void getSearchAutoSuggest(String keyword, NetworkResponseListener<NetworkSearchAutoSuggestRecord[]> listener) {
        HashMap<String, Object> searchParams = new HashMap<String, Object>();
        searchParams.put("keyword", keyword);
        this.mRepositoryInstance.findBy(searchParams, listener);
    }

    public void getLocationAutoSuggest(String keyword, NetworkResponseListener<NetworkLocationAutoSuggestRecord[]> listener) {
        HashMap<String, Object> searchParams = new HashMap<String, Object>();
        searchParams.put("keyword", keyword);

        this.mLocationAutoSuggestRepository.findBy(searchParams, listener);
    }

    public void cancelGetLocationAutoSuggestRequest() {
        this.mLocationAutoSuggestRepository.cancelFindByRequest();
    }

    /**
     * mRepositoryInstance is cast back to SearchAutoSuggestRepository to reach
     * cancelFindByRequest, which depends on the constructor having given that type to the base
     * class.
     */
    public void cancelGetSearchAutoSuggestRequest() {
        ((SearchAutoSuggestRepository) this.mRepositoryInstance).cancelFindByRequest();
    }
}
