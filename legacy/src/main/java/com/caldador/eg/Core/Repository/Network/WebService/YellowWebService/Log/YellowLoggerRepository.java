/*
 * Gives callers a web-service repository for YellowEventLog records by forwarding every operation,
 * with its arguments unchanged, to the inherited mMapperInstance. No work is done here. Each
 * method returns void, so a caller gets a result only through the NetworkResponseListener it
 * passes in, and any null or invalid argument reaches the mapper as given.
 */
package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Log;

import com.caldador.eg.Core.Entity.YellowEventLog;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log.YellowLoggerMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

public class YellowLoggerRepository extends AbstractYellowWebServiceRepository<YellowEventLog> {

	/**
	 * Accepts only a YellowLoggerMapper, so the mapper handed to the superclass is of that type at
	 * construction.
	 */
	public YellowLoggerRepository(YellowLoggerMapper mapperInstance) {
		super(mapperInstance);
	}

	@Override
	public void findById(int id, Map<String, Object> mapRequestParameters,
						 NetworkResponseListener<YellowEventLog> responseListener) {
		mMapperInstance.findById(id, mapRequestParameters, responseListener);
	}

	@Override
	public void findBy(Map<String, Object> mapRequestParameters,
					   NetworkResponseListener<YellowEventLog[]> responseListener) {
		mMapperInstance.findBy(mapRequestParameters, responseListener);
	}

	@Override
	public void create(YellowEventLog object,
					   Map<String, Object> mapRequestParameters, NetworkResponseListener<YellowEventLog> responseListener) {
		mMapperInstance.create(object, mapRequestParameters, responseListener);
	}

	@Override
	public void update(int id, YellowEventLog object,
					   Map<String, Object> mapRequestParameters, NetworkResponseListener<YellowEventLog> responseListener) {
		mMapperInstance.update(id, object, mapRequestParameters, responseListener);
	}

	@Override
	public void delete(int id, Map<String, Object> mapRequestParameters,
					   NetworkResponseListener<YellowEventLog> responseListener) {
		mMapperInstance.delete(id, mapRequestParameters, responseListener);
	}

}
