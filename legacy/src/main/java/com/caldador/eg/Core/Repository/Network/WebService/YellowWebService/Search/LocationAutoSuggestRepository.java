/*
 * Forwards lookup, create, update and delete calls for NetworkLocationAutoSuggestRecord to the
 * inherited mMapperInstance with their arguments unchanged, and adds a way to cancel a pending
 * criteria search. Results come back only through the listener each call takes: findBy delivers an
 * array and the others a single record. cancelFindByRequest works by tag, so it affects whatever
 * requests the mapper registered under that tag.
 */
package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search;

import com.caldador.eg.Core.Entity.NetworkLocationAutoSuggestRecord;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractYellowWebServiceMapper;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.LocationAutoSuggestMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

public class LocationAutoSuggestRepository extends AbstractYellowWebServiceRepository<NetworkLocationAutoSuggestRecord> {

	/**
	 * Unlike the sibling repositories, this constructor accepts any AbstractYellowWebServiceMapper
	 * for this record type rather than one concrete mapper class.
	 */
	public LocationAutoSuggestRepository(AbstractYellowWebServiceMapper<NetworkLocationAutoSuggestRecord> mapperInstance) {
		super(mapperInstance);
	}

	@Override
	public void findById(int id, Map<String, Object> mapRequestParameters,
                         NetworkResponseListener<NetworkLocationAutoSuggestRecord> responseListener) {
        mMapperInstance.findById(id, mapRequestParameters, responseListener);
	}

	@Override
	public void findBy(Map<String, Object> mapRequestParameters,
			NetworkResponseListener<NetworkLocationAutoSuggestRecord[]> responseListener) {
        mMapperInstance.findBy(mapRequestParameters, responseListener);
	}

	@Override
	public void create(NetworkLocationAutoSuggestRecord object,
                       Map<String, Object> mapRequestParameters, NetworkResponseListener<NetworkLocationAutoSuggestRecord> responseListener) {
        mMapperInstance.create(object, mapRequestParameters, responseListener);
	}

	@Override
	public void update(int id, NetworkLocationAutoSuggestRecord object,
                       Map<String, Object> mapRequestParameters, NetworkResponseListener<NetworkLocationAutoSuggestRecord> responseListener) {
        mMapperInstance.update(id, object, mapRequestParameters, responseListener);
	}

	@Override
	public void delete(int id, Map<String, Object> mapRequestParameters,
                       NetworkResponseListener<NetworkLocationAutoSuggestRecord> responseListener) {
        mMapperInstance.delete(id, mapRequestParameters, responseListener);
	}

	/**
	 * Uses the static tag constant of LocationAutoSuggestMapper whatever the actual class of
	 * mMapperInstance, so only requests the mapper marked with that same constant are affected.
	 */
	public void cancelFindByRequest(){
        mMapperInstance.cancelRequestByTag(LocationAutoSuggestMapper.REQUEST_FIND_AUTO_SUGGEST_BY_CRITERIA);
	}
}
