/*
 * Caches CacheLocationAutoSuggestRecord rows in the local database by forwarding every operation
 * without change to the inherited mMapperInstance. Read results (the single record from findById
 * or the array from findByCriteria) and write outcomes all come back through the listener passed
 * to each call, since every method returns void. The network side for location suggestions,
 * LocationAutoSuggestRepository, works on a different record type,
 * NetworkLocationAutoSuggestRecord.
 */
package com.caldador.eg.Core.Repository.Storage.Database;

import com.caldador.eg.Core.Entity.CacheLocationAutoSuggestRecord;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractOrmliteDatabaseRepository;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;

public class LocationAutoSuggestCacheRepository extends AbstractOrmliteDatabaseRepository<CacheLocationAutoSuggestRecord> {
	/**
	 * Accepts any AbstractOrmliteDatabaseMapper for this record type instead of one concrete
	 * mapper class.
	 */
	public LocationAutoSuggestCacheRepository(AbstractOrmliteDatabaseMapper<CacheLocationAutoSuggestRecord> mapperInstance) {
		super(mapperInstance);
	}

	@Override
	public void findById(int nId, DatabaseResponseListener<CacheLocationAutoSuggestRecord> responseListener) {
		mMapperInstance.findById(nId, responseListener);
	}

	@Override
	public void findByCriteria(DatabaseQueryCriteria queryCriteria, DatabaseResponseListener<CacheLocationAutoSuggestRecord[]> responseListener) {
		mMapperInstance.findByCriteria(queryCriteria, responseListener);
	}

	@Override
	public void insert(CacheLocationAutoSuggestRecord object, DatabaseResponseListener<CacheLocationAutoSuggestRecord> responseListener) {
		mMapperInstance.insert(object, responseListener);
	}

	/**
	 * Passes the array to the mapper in a single call; an empty or null array goes through as
	 * given.
	 */
	@Override
	public void insertAll(CacheLocationAutoSuggestRecord[] objects, DatabaseResponseListener<CacheLocationAutoSuggestRecord[]> responseListener) {
		mMapperInstance.insertAll(objects, responseListener);
	}

	@Override
	public void delete(DatabaseDeleteCriteria deleteCriteria, DatabaseResponseListener<CacheLocationAutoSuggestRecord> responseListener) {
		mMapperInstance.delete(deleteCriteria, responseListener);
	}

	@Override
	public void update(CacheLocationAutoSuggestRecord object, DatabaseResponseListener<CacheLocationAutoSuggestRecord> responseListener) {
		mMapperInstance.update(object, responseListener);
	}

	@Override
	public void update(DatabaseUpdateCriteria updateCriteria, DatabaseResponseListener<CacheLocationAutoSuggestRecord> responseListener) {
		mMapperInstance.update(updateCriteria, responseListener);
	}
}
