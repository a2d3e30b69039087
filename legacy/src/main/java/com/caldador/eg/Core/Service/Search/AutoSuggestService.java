/*
 * Merges cached and live auto-suggest results for location and search terms, and wraps the
 * suggestion cache's insert, delete and retrieve calls. A "like" query starts a database lookup
 * and a network lookup together, and both share one DataHolder. Each listener stores its array in
 * the holder and then calls callTheAppropriateCallback, which decides what the caller hears. A
 * non-empty cache that arrives first is signalled on its own. Once both arrays exist,
 * onDataReceived fires once with the cached entries followed by the live ones.
 */
package com.caldador.eg.Core.Service.Search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.caldador.eg.Core.Entity.AutoSuggestRecord;
import com.caldador.eg.Core.Entity.CacheLocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.NetworkLocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.NetworkSearchAutoSuggestRecord;
import com.caldador.eg.Core.Entity.SearchAutoSuggestRecord;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService;
import com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService;

import java.lang.reflect.Array;

public class AutoSuggestService extends AbstractService {
    private AutoSuggestCacheService mCacheService;
    private AutoSuggestNetworkService mNetworkService;

    public AutoSuggestService(AutoSuggestCacheService cacheService, AutoSuggestNetworkService networkService) {
        this.mCacheService = cacheService;
        this.mNetworkService = networkService;
    }

    /**
     * Locks on the holder so the check and the signal cannot interleave between the cache and
     * network callbacks; DataHolder's synchronized methods take the same lock, so the nested calls
     * re-enter it.
     */
    private <BASE extends AutoSuggestRecord, CACHE extends BASE, LIVE extends BASE> void callTheAppropriateCallback(DataHolder<BASE, CACHE, LIVE> holder, DataRetrieveListener<CACHE, BASE> listener) {
        synchronized (holder) {
            // Example: cache [a,b] arrives first, giving onCacheReceived([a,b]); live [c] then
            // gives onDataReceived([a,b,c]). If live arrives first, nothing is signalled until the
            // cache lands.
            if (holder.canSignalCache()) {
                listener.onCacheReceived(holder.getCache());
            } else if (holder.canSignalLive() && !holder.mDataSignalled) {
                // The flag is set before calling out, so the merged result is delivered at most
                // once per holder.
                holder.mDataSignalled = true;
                listener.onDataReceived(holder.getData());
            }
        }
    }

    /**
     * A network failure goes straight to onDataFailure without touching the holder, so any
     * cache-only result already sent remains the caller's only data.
     */
    @NonNull
    private <BASE extends AutoSuggestRecord, CACHE extends BASE, LIVE extends BASE> NetworkResponseListener<LIVE[]> createDataListener(final DataRetrieveListener<CACHE, BASE> listener, final DataHolder<BASE, CACHE, LIVE> holder) {
        return new NetworkResponseListener<LIVE[]>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onSuccess(LIVE[] dataEntry) {
                holder.setLive(dataEntry);
                callTheAppropriateCallback(holder, listener);
            }

            @Override
            public void onFailure(NetworkResponseError error) {
                listener.onDataFailure(error);
            }

            @Override
            public void onPostExecute() {

            }
        };
    }

    /**
     * A failed cache lookup leaves mCache null, and canSignalLive needs a non-null cache, so after
     * onCacheFailure the caller never gets onDataReceived even if the network succeeds.
     */
    @NonNull
    private <BASE extends AutoSuggestRecord, CACHE extends BASE, LIVE extends BASE> DatabaseResponseListener<CACHE[]> createCacheListener(final DataRetrieveListener<CACHE, BASE> listener, final DataHolder<BASE, CACHE, LIVE> holder) {
        return new DatabaseResponseListener<CACHE[]>() {
            @Override
            public void onSuccess(CACHE[] cacheEntry) {
                holder.setCache(cacheEntry);
                callTheAppropriateCallback(holder, listener);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onCacheFailure(e);
            }
        };
    }

    /**
     * Converts the record to its cache form and asks the cache service to insert it only if
     * absent; when the listener is null, the outcome is dropped.
     */
    public void insertLocationRecord(LocationAutoSuggestRecord record, @Nullable final CacheInsertListener<LocationAutoSuggestRecord> listener) {
        CacheLocationAutoSuggestRecord cacheRecord = CacheLocationAutoSuggestRecord.createCacheRecordFromLocationRecord(record);
        DatabaseResponseListener<CacheLocationAutoSuggestRecord> insertListener = new DatabaseResponseListener<CacheLocationAutoSuggestRecord>() {
            @Override
            public void onSuccess(CacheLocationAutoSuggestRecord data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        };
        mCacheService.insertLocationCacheIfNotExists(cacheRecord, insertListener);
    }

    /**
     * Same flow as insertLocationRecord, using the search cache form and the search cache table
     * call.
     */
    public void insertSearchRecord(SearchAutoSuggestRecord record, @Nullable final CacheInsertListener<SearchAutoSuggestRecord> listener) {
        CacheSearchAutoSuggestRecord cacheRecord = CacheSearchAutoSuggestRecord.createFromSearchAutoSuggestRecord(record);
        DatabaseResponseListener<CacheSearchAutoSuggestRecord> insertListener = new DatabaseResponseListener<CacheSearchAutoSuggestRecord>() {
            @Override
            public void onSuccess(CacheSearchAutoSuggestRecord data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        };
        mCacheService.insertSearchCacheIfNotExists(cacheRecord, insertListener);
    }

    /**
     * Deletes one cached location and forwards the outcome only when a listener was given.
     */
    public void removeLocationCache(CacheLocationAutoSuggestRecord locationRecord, @Nullable final CacheDeleteListener<CacheLocationAutoSuggestRecord> listener) {
        DatabaseResponseListener<CacheLocationAutoSuggestRecord> deleteListener = new DatabaseResponseListener<CacheLocationAutoSuggestRecord>() {
            @Override
            public void onSuccess(CacheLocationAutoSuggestRecord data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        };
        mCacheService.deleteLocationCache(locationRecord, deleteListener);
    }

    public void removeSearchCache(CacheSearchAutoSuggestRecord record, @Nullable final CacheDeleteListener<CacheSearchAutoSuggestRecord> listener) {
        DatabaseResponseListener<CacheSearchAutoSuggestRecord> deleteListener = new DatabaseResponseListener<CacheSearchAutoSuggestRecord>() {
            @Override
            public void onSuccess(CacheSearchAutoSuggestRecord data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        };
        mCacheService.deleteSearchCache(record, deleteListener);
    }

    /**
     * Passes every cached location straight through; unlike insert and delete, this listener is
     * not checked for null.
     */
    public void getLocationCache(final CacheRetrieveListener<CacheLocationAutoSuggestRecord> listener) {
        DatabaseResponseListener<CacheLocationAutoSuggestRecord[]> retrieveListener = new DatabaseResponseListener<CacheLocationAutoSuggestRecord[]>() {
            @Override
            public void onSuccess(CacheLocationAutoSuggestRecord[] data) {
                listener.onCacheReceived(data);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onCacheFailure(e);
            }
        };
        mCacheService.getAllLocationCache(retrieveListener);
    }

    public void getSearchCache(final CacheRetrieveListener<CacheSearchAutoSuggestRecord> listener) {
        DatabaseResponseListener<CacheSearchAutoSuggestRecord[]> retrieveListener = new DatabaseResponseListener<CacheSearchAutoSuggestRecord[]>() {
            @Override
            public void onSuccess(CacheSearchAutoSuggestRecord[] data) {
                listener.onCacheReceived(data);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onCacheFailure(e);
            }
        };
        mCacheService.getAllSearchCache(retrieveListener);
    }

    /**
     * A fresh holder per call keeps results for different terms apart; both lookups start back to
     * back, and either may answer first.
     */
    public void getAutoSuggestLocationsLike(String term, final DataRetrieveListener<CacheLocationAutoSuggestRecord, LocationAutoSuggestRecord> listener) {
        // The base class lets getData build a real array of the common type that can hold both
        // cached and live records.
        DataHolder<LocationAutoSuggestRecord, CacheLocationAutoSuggestRecord, NetworkLocationAutoSuggestRecord> holder = new DataHolder<LocationAutoSuggestRecord, CacheLocationAutoSuggestRecord, NetworkLocationAutoSuggestRecord>(LocationAutoSuggestRecord.class);
        DatabaseResponseListener<CacheLocationAutoSuggestRecord[]> cacheRetrieveListener = createCacheListener(listener, holder);
        NetworkResponseListener<NetworkLocationAutoSuggestRecord[]> liveLocationsListener = createDataListener(listener, holder);

        mCacheService.getLocationCachesLike(term, cacheRetrieveListener);
        mNetworkService.getLocationAutoSuggest(term, liveLocationsListener);
    }

    /**
     * Mirrors getAutoSuggestLocationsLike for search terms, using the search cache and network
     * calls.
     */
    public void getAutoSuggestSearchLike(String term, final DataRetrieveListener<CacheSearchAutoSuggestRecord, SearchAutoSuggestRecord> listener) {
        DataHolder<SearchAutoSuggestRecord, CacheSearchAutoSuggestRecord, NetworkSearchAutoSuggestRecord> holder = new DataHolder<SearchAutoSuggestRecord, CacheSearchAutoSuggestRecord, NetworkSearchAutoSuggestRecord>(SearchAutoSuggestRecord.class);
        DatabaseResponseListener<CacheSearchAutoSuggestRecord[]> cacheRetrieveListener = createCacheListener(listener, holder);
        NetworkResponseListener<NetworkSearchAutoSuggestRecord[]> liveAutoSuggestListener = createDataListener(listener, holder);

        mCacheService.getSearchCachesLike(term, cacheRetrieveListener);
        mNetworkService.getSearchAutoSuggest(term, liveAutoSuggestListener);
    }

    /**
     * Only the network request is cancelled here; the cache lookup started with it is not touched.
     */
    public void cancelLocationAutoSuggestRequest() {
        mNetworkService.cancelGetLocationAutoSuggestRequest();
    }

    public void cancelSearchAutoSuggestRequest() {
        mNetworkService.cancelGetSearchAutoSuggestRequest();

    }

    /**
     * Per-query state shared by the cache and network listeners: the two result arrays, the class
     * used to build the merged array, and the flag that limits the merged signal to once.
     */
    private static class DataHolder<BASE extends AutoSuggestRecord, CACHE extends BASE, LIVE extends BASE> {
        Class<BASE> mBaseClass;
        /**
         * Read and written only inside callTheAppropriateCallback while it holds the holder's
         * lock.
         */
        boolean mDataSignalled;
        private CACHE[] mCache;
        private LIVE[] mLive;

        public DataHolder(Class<BASE> baseClass) {
            mBaseClass = baseClass;
        }

        synchronized void setCache(CACHE[] cache) {
            mCache = cache;
        }

        synchronized void setLive(LIVE[] live) {
            mLive = live;
        }

        /**
         * An empty cache is not signalled on its own, so with no cached matches the caller hears
         * nothing until the live result lands.
         */
        synchronized boolean canSignalCache() {
            return mLive == null && mCache != null && mCache.length != 0;
        }

        synchronized boolean canSignalLive() {
            return mLive != null && mCache != null;
        }

        /**
         * Not synchronized, but its only shown caller holds the holder's lock.
         */
        CACHE[] getCache() {
            return mCache;
        }

        synchronized BASE[] getData() {
            // callTheAppropriateCallback checks canSignalLive before calling this, so the
            // exception is reached only by a call that skips that check.
            if (!canSignalLive()) {
                throw new RuntimeException("getData in AutoSuggestService.DataHolder is called while the data was not ready");
            }
            // Length is cache plus live: 2 cached and 3 live give 5 slots, with cached entries at
            // indexes 0–1 and live entries at 2–4.
            BASE[] data = (BASE[]) Array.newInstance(mBaseClass, mCache.length + mLive.length);
            int currentIndex = 0;

            System.arraycopy(mCache, 0, data, currentIndex, mCache.length);
            currentIndex += mCache.length;
            System.arraycopy(mLive, 0, data, currentIndex, mLive.length);

            return data;
        }
    }

    /**
     * Result callback for the single-record cache insert; both methods may be skipped when the
     * caller passes null.
     */
    public interface CacheInsertListener<T extends AutoSuggestRecord> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    public interface CacheDeleteListener<T extends AutoSuggestRecord> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    /**
     * Used directly by getLocationCache and getSearchCache, and through DataRetrieveListener for
     * the early cache-only signal.
     */
    public interface CacheRetrieveListener<T extends AutoSuggestRecord> {
        void onCacheReceived(T[] data);

        void onCacheFailure(Exception e);
    }

    /**
     * Adds the merged callbacks to the cache listener: onCacheReceived may come first with cached
     * matches only, then onDataReceived with cached plus live entries, while onDataFailure reports
     * network errors.
     */
    public interface DataRetrieveListener<CACHE extends BASE, BASE extends AutoSuggestRecord> extends CacheRetrieveListener<CACHE> {
        void onDataReceived(BASE[] data);

        void onDataFailure(Exception e);
    }
}
