/*
 * Forwards each repository operation for NetworkSearchAutoSuggestRecord unchanged to the inherited
 * mMapperInstance and adds cancellation of an outstanding criteria search. The repository keeps no
 * state of its own, so its behaviour rests on the mapper. Results reach callers only through the
 * listener passed to each call, as an array for findBy and as one record otherwise.
 */
package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search;

import com.caldador.eg.Core.Entity.NetworkSearchAutoSuggestRecord;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.SearchAutoSuggestMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

public class SearchAutoSuggestRepository extends AbstractYellowWebServiceRepository<NetworkSearchAutoSuggestRecord> {

	/**
	 * Takes the concrete SearchAutoSuggestMapper, whose tag constant is the one
	 * cancelFindByRequest uses.
	 */
	public SearchAutoSuggestRepository(SearchAutoSuggestMapper mapperInstance) {
		super(mapperInstance);
	}

	@Override
	public void findById(int id, Map<String, Object> mapRequestParameters,
                         NetworkResponseListener<NetworkSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.findById(id, mapRequestParameters, responseListener);
	}

	@Override
	public void findBy(Map<String, Object> mapRequestParameters,
			NetworkResponseListener<NetworkSearchAutoSuggestRecord[]> responseListener) {
        mMapperInstance.findBy(mapRequestParameters, responseListener);
	}

	@Override
	public void create(NetworkSearchAutoSuggestRecord object,
                       Map<String, Object> mapRequestParameters, NetworkResponseListener<NetworkSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.create(object, mapRequestParameters, responseListener);
	}

	@Override
	public void update(int id, NetworkSearchAutoSuggestRecord object,
                       Map<String, Object> mapRequestParameters, NetworkResponseListener<NetworkSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.update(id, object, mapRequestParameters, responseListener);
	}

	@Override
	public void delete(int id, Map<String, Object> mapRequestParameters,
                       NetworkResponseListener<NetworkSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.delete(id, mapRequestParameters, responseListener);
	}

	/**
	 * Cancels by the tag REQUEST_FIND_AUTOSUGGESTION_USING_CRITERIA. A request is affected only if
	 * the mapper registered it under that exact tag, because findBy here passes no tag of its own.
	 */
	public void cancelFindByRequest(){
        mMapperInstance.cancelRequestByTag(SearchAutoSuggestMapper.REQUEST_FIND_AUTOSUGGESTION_USING_CRITERIA);
	}
}
