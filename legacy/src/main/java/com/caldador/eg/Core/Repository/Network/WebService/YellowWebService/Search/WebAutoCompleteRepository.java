/*
 * Provides web-service access to AutoCompleteRecord by passing every call, arguments unchanged, to
 * the inherited mMapperInstance. Results are reported only through the listener each method
 * receives: an array for findBy and a single record for the other four operations. Unlike the two
 * search repositories, this one offers no cancellation method.
 */
package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search;

import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.WebAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

public class WebAutoCompleteRepository extends AbstractYellowWebServiceRepository<AutoCompleteRecord> {

	/**
	 * Requires a WebAutoCompleteMapper; the same record type is also stored locally through
	 * DatabaseAutoCompleteRepository, which uses DatabaseResponseListener instead.
	 */
	public WebAutoCompleteRepository(WebAutoCompleteMapper mapperInstance) {
		super(mapperInstance);
	}

	@Override
	public void findById(int id, Map<String, Object> mapRequestParameters,
                         NetworkResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.findById(id, mapRequestParameters, responseListener);
	}

	/**
	 * The parameter map is the only input that narrows the search, and it is passed on as the same
	 * reference.
	 */
	@Override
	public void findBy(Map<String, Object> mapRequestParameters,
			NetworkResponseListener<AutoCompleteRecord[]> responseListener) {
        mMapperInstance.findBy(mapRequestParameters, responseListener);
	}

	@Override
	public void create(AutoCompleteRecord object,
                       Map<String, Object> mapRequestParameters, NetworkResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.create(object, mapRequestParameters, responseListener);
	}

	@Override
	public void update(int id, AutoCompleteRecord object,
                       Map<String, Object> mapRequestParameters, NetworkResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.update(id, object, mapRequestParameters, responseListener);
	}

	@Override
	public void delete(int id, Map<String, Object> mapRequestParameters,
                       NetworkResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.delete(id, mapRequestParameters, responseListener);
	}
}
