/*
 * Keeps two caches of auto-suggest records, search entries in the inherited mRepositoryInstance
 * and location entries in mLocationRepository, and offers insert, fetch, search and delete
 * operations on each. Every public method hands its work to a repository and reports only through
 * the DatabaseResponseListener it receives. The insert-if-absent methods chain a lookup and, from
 * its callback, either report the stored match or run an insert, so the caller's listener fires
 * once with whichever record resulted. The delete-by-record methods depend on the record id that
 * this match path copies onto the caller's object.
 */
package com.caldador.eg.Core.Service.Storage.Database;

import com.caldador.eg.Core.Entity.CacheLocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Repository.Abstract.AbstractOrmliteDatabaseRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractOrmliteDatabaseService;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseWhere;

public class AutoSuggestCacheService extends AbstractOrmliteDatabaseService {

    //Location Database Repository
    private AbstractOrmliteDatabaseRepository<CacheLocationAutoSuggestRecord> mLocationRepository;


    /**
     * The search repository goes to the base class and the location repository is kept here, so
     * both must be supplied.
     */
    public AutoSuggestCacheService(AbstractOrmliteDatabaseRepository<CacheSearchAutoSuggestRecord> repository,
                                   AbstractOrmliteDatabaseRepository<CacheLocationAutoSuggestRecord> locationRepository) {
        super(repository);
        mLocationRepository = locationRepository;
    }

    //Utility Methods
    //////////////////////////////////////////////////////////////////////////////////////
    private void getLocationCacheByCache(CacheLocationAutoSuggestRecord cache, final DatabaseResponseListener<CacheLocationAutoSuggestRecord[]> listener) {

        // Candidate lookup for the duplicate check. The label is used as the LIKE pattern as is,
        // without the '%' wrapping that getLocationCachesLike adds, so only labels matching the
        // whole pattern come back.
        mLocationRepository.findByCriteria(
                new DatabaseQueryCriteria()
                        .where("label", DatabaseWhere.Operation.LIKE, cache.getLabel())
                , listener);

    }

    private void insertLocationCache(CacheLocationAutoSuggestRecord cache, final DatabaseResponseListener<CacheLocationAutoSuggestRecord> listener) {


        mLocationRepository.insert(cache, listener);

    }

    private void getSearchCacheByCache(CacheSearchAutoSuggestRecord cache, final DatabaseResponseListener<CacheSearchAutoSuggestRecord[]> listener) {

        // Narrower than the location lookup. A candidate must also match entity_id, given as the
        // decimal text of cache.getId() (id 42 becomes "42"), and have the same type.
        mRepositoryInstance.findByCriteria(
                new DatabaseQueryCriteria()
                    .where("label", DatabaseWhere.Operation.LIKE, cache.getLabel())
                    .andWhere("entity_id", DatabaseWhere.Operation.EQ, String.valueOf(cache.getId()))
                    .andWhere("type", DatabaseWhere.Operation.EQ, cache.getType()),listener);

    }

    private void insertSearchCache(CacheSearchAutoSuggestRecord cache, final DatabaseResponseListener<CacheSearchAutoSuggestRecord> listener) {

            mRepositoryInstance.insert(cache, listener);

    }


    //Insert Methods
    //////////////////////////////////////////////////////////////////////////////////////
    public void insertLocationCacheIfNotExists(final CacheLocationAutoSuggestRecord cache, final DatabaseResponseListener<CacheLocationAutoSuggestRecord> listener) {

        getLocationCacheByCache(cache, new DatabaseResponseListener<CacheLocationAutoSuggestRecord[]>() {
            @Override
            public void onSuccess(CacheLocationAutoSuggestRecord[] data) {
                // Matching rows are only candidates, and equals decides which one counts as a
                // duplicate. An empty result skips the loop and goes straight to the insert.
                for (CacheLocationAutoSuggestRecord aData : data) {
                    if (cache.equals(aData)) {
                        //Cache is already available
                        cache.setRecordId(aData.getRecordId());
                        listener.onSuccess(aData);
                        // Returning stops at the first match and keeps the insert below from
                        // running, so the listener is called once.
                        return;
                    }
                }

                insertLocationCache(cache, listener);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed lookup is passed on unchanged and nothing is inserted.
                listener.onFailure(e);
            }
        });
    }

    public void insertSearchCacheIfNotExists(final CacheSearchAutoSuggestRecord cache, final DatabaseResponseListener<CacheSearchAutoSuggestRecord> listener) {

        // Same check-then-insert flow as the location version, with the stricter label, entity and
        // type lookup.
        getSearchCacheByCache(cache, new DatabaseResponseListener<CacheSearchAutoSuggestRecord[]>() {
            @Override
            public void onSuccess(CacheSearchAutoSuggestRecord[] data) {
                for (CacheSearchAutoSuggestRecord aData : data) {
                    if (cache.equals(aData)) {
                        //Cache is already available
                        cache.setRecordId(aData.getRecordId());
                        listener.onSuccess(aData);
                        return;
                    }
                }

                insertSearchCache(cache, listener);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }


    //Fetch Methods
    //////////////////////////////////////////////////////////////////////////////////////
    public void getAllLocationCache(DatabaseResponseListener<CacheLocationAutoSuggestRecord[]> listener) {
        // Passes null criteria instead of a built filter, unlike the lookups above.
        mLocationRepository.findByCriteria(null, listener);
    }

    public void getAllSearchCache(DatabaseResponseListener<CacheSearchAutoSuggestRecord[]> listener) {
        mRepositoryInstance.findByCriteria(null, listener);
    }


    //Search Methods
    //////////////////////////////////////////////////////////////////////////////////////
    public void getLocationCachesLike(String term, DatabaseResponseListener<CacheLocationAutoSuggestRecord[]> listener) {
        // Substring search: the term is wrapped in '%' on both sides, so "cai" becomes "%cai%". A
        // null term is concatenated as the text "null".
        mLocationRepository.findByCriteria(new DatabaseQueryCriteria()
                .where("label", DatabaseWhere.Operation.LIKE, "%" + term + "%"), listener);
    }

    public void getSearchCachesLike(String term, DatabaseResponseListener<CacheSearchAutoSuggestRecord[]> listener) {
        mRepositoryInstance.findByCriteria(new DatabaseQueryCriteria()
                .where("label", DatabaseWhere.Operation.LIKE, "%" + term + "%"), listener);
    }


    //Delete Methods
    //////////////////////////////////////////////////////////////////////////////////////
    public void deleteLocationCache(final CacheLocationAutoSuggestRecord cache, final DatabaseResponseListener<CacheLocationAutoSuggestRecord> listener) {
        // Deletes by the record id carried on the object, so the object must hold the stored row's
        // id, for example one set by insertLocationCacheIfNotExists.
        deleteLocationCacheById(cache.getRecordId(), listener);
    }

    public void deleteLocationCacheById(final long cacheId, final DatabaseResponseListener<CacheLocationAutoSuggestRecord> listener) {

        DatabaseDeleteCriteria databaseDeleteCriteria = new DatabaseDeleteCriteria();

        // Matches the "id" column against the id's decimal text, so id 7 is sent as "7".
        databaseDeleteCriteria.where("id", DatabaseWhere.Operation.EQ, String.valueOf(cacheId));

        mLocationRepository.delete(databaseDeleteCriteria, listener);

    }

    public void deleteLocationCacheByName(final String name, final DatabaseResponseListener<CacheLocationAutoSuggestRecord> listener) {

        DatabaseDeleteCriteria databaseDeleteCriteria = new DatabaseDeleteCriteria();

        // The name is used as the LIKE pattern without added '%', so it removes labels matching
        // that pattern rather than any label containing it.
        databaseDeleteCriteria.where("label", DatabaseWhere.Operation.LIKE, name);

        mLocationRepository.delete(databaseDeleteCriteria, listener);

    }

    public void deleteSearchCache(final CacheSearchAutoSuggestRecord cache, final DatabaseResponseListener<CacheSearchAutoSuggestRecord> listener) {
        deleteSearchCacheById(cache.getRecordId(), listener);
    }

    public void deleteSearchCacheById(final long cacheId, final DatabaseResponseListener<CacheSearchAutoSuggestRecord> listener) {

        DatabaseDeleteCriteria databaseDeleteCriteria = new DatabaseDeleteCriteria();

        databaseDeleteCriteria.where("id", DatabaseWhere.Operation.EQ, String.valueOf(cacheId));

        mRepositoryInstance.delete(databaseDeleteCriteria, listener);

    }

}
