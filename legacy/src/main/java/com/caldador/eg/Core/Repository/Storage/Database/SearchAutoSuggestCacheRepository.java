/*
 * Caches CacheSearchAutoSuggestRecord rows locally by forwarding every operation unchanged to the
 * inherited mMapperInstance, keeping no state of its own. It mirrors
 * LocationAutoSuggestCacheRepository for search suggestions, down to accepting any
 * AbstractOrmliteDatabaseMapper of its record type. Results from findById and findByCriteria, and
 * the outcome of each write, arrive only through the listener passed in, as all methods return
 * void.
 */
package com.caldador.eg.Core.Repository.Storage.Database;

import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractOrmliteDatabaseRepository;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;

public class SearchAutoSuggestCacheRepository extends AbstractOrmliteDatabaseRepository<CacheSearchAutoSuggestRecord> {
    public SearchAutoSuggestCacheRepository(AbstractOrmliteDatabaseMapper<CacheSearchAutoSuggestRecord> mapperInstance) {
        super(mapperInstance);
    }

    @Override
    public void findById(int nId, DatabaseResponseListener<CacheSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.findById(nId, responseListener);
    }

    @Override
    public void findByCriteria(DatabaseQueryCriteria queryCriteria, DatabaseResponseListener<CacheSearchAutoSuggestRecord[]> responseListener) {
        mMapperInstance.findByCriteria(queryCriteria, responseListener);
    }

    @Override
    public void insert(CacheSearchAutoSuggestRecord object, DatabaseResponseListener<CacheSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.insert(object, responseListener);
    }

    @Override
    public void insertAll(CacheSearchAutoSuggestRecord[] objects, DatabaseResponseListener<CacheSearchAutoSuggestRecord[]> responseListener) {
        mMapperInstance.insertAll(objects, responseListener);
    }

    /**
     * Deletion is chosen by criteria, not by id or record, and the listener is typed for a single
     * record.
     */
    @Override
    public void delete(DatabaseDeleteCriteria deleteCriteria, DatabaseResponseListener<CacheSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.delete(deleteCriteria, responseListener);
    }

    /**
     * Updates from the record itself. The criteria overload below takes a DatabaseUpdateCriteria,
     * so a bare null first argument would match both and fail to compile.
     */
    @Override
    public void update(CacheSearchAutoSuggestRecord object, DatabaseResponseListener<CacheSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.update(object, responseListener);
    }

    @Override
    public void update(DatabaseUpdateCriteria updateCriteria, DatabaseResponseListener<CacheSearchAutoSuggestRecord> responseListener) {
        mMapperInstance.update(updateCriteria, responseListener);
    }
}
