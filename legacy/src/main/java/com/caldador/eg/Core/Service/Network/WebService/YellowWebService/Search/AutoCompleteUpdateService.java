/*
 * Refreshes the locally stored autocomplete records at most once per expiration period.
 * checkAndStartUpdate opens a private preferences file and compares the stored last-update time
 * with the current clock. If more than 172800000 ms have passed, it asks the web service for every
 * record. On success it first records the new time, then starts a new thread that deletes all
 * database records and, only after that delete succeeds, inserts the fetched ones. A network
 * failure leaves the timestamp unchanged, so the next check tries again.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService;

public class AutoCompleteUpdateService extends AbstractService {
    /**
     * Name of the preferences file that holds only the last successful update time.
     */
    private static final String AUTOCOMPLETE_UPDATE_DATE_SHARED_PREFERENCES_FILE = "AutoCompleteUpdateDate";
    private static final String AUTOCOMPLETE_UPDATE_DATE_KEY = "LastUpdateDate";
    /**
     * 172800000 ms is 48 hours (2 × 24 × 3600 × 1000).
     */
    private static final long AUTOCOMPLETE_EXPIRATION_TIME = 172800000L;
    private LoggerService mLoggerService;
    private WebAutoCompleteService mWebAutoCompleteService;
    private DatabaseAutoCompleteService mDatabaseAutoCompleteService;

    /**
     * Set by checkAndStartUpdate and cleared when records are still fresh or when the fetch
     * succeeds; a failed fetch leaves it set until the next check replaces it.
     */
    private SharedPreferences mSharedPreferences;
    private AndroidAPIService mAndroidApiService;

    public AutoCompleteUpdateService(WebAutoCompleteService webAutoCompleteService, DatabaseAutoCompleteService databaseAutoCompleteService, LoggerService loggerService, AndroidAPIService androidAPIService) {
        mWebAutoCompleteService = webAutoCompleteService;
        mDatabaseAutoCompleteService = databaseAutoCompleteService;
        mLoggerService = loggerService;
        mAndroidApiService = androidAPIService;

    }

    /**
     * Must run before areAutoCompleteRecordsExpired, because that method reads mSharedPreferences
     * without a null check.
     */
    public void checkAndStartUpdate() {
        mSharedPreferences = mAndroidApiService.getSharedPreference(AUTOCOMPLETE_UPDATE_DATE_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        if (areAutoCompleteRecordsExpired()) {
            updateAutoComplete();
        } else {
            mSharedPreferences = null;
        }
    }

    private boolean areAutoCompleteRecordsExpired() {
        // The default of 1000 ms after the epoch applies when no update was ever stored, so on a
        // first run the gap to now far exceeds 48 hours and an update starts.
        long lastUpdateTime = mSharedPreferences.getLong(AUTOCOMPLETE_UPDATE_DATE_KEY, 1000L);
        long currentTime = System.currentTimeMillis();
        // Example: last update 1,000,000 and now 173,800,001 give a gap of 172,800,001, which is
        // greater than 172,800,000, so the records are expired; a gap exactly equal to the limit
        // is not.
        boolean isExpired = ((currentTime - lastUpdateTime) > AUTOCOMPLETE_EXPIRATION_TIME);

        return isExpired;
    }

    private void updateAutoComplete() {
        // Copied into a final local so the listener keeps these preferences even if
        // mSharedPreferences is cleared or replaced before the response arrives.
        final SharedPreferences sharedPreferences = mSharedPreferences;
        NetworkResponseListener<AutoCompleteRecord[]> listener = new NetworkResponseListener<AutoCompleteRecord[]>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onSuccess(AutoCompleteRecord[] entries) {
                long currentTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The time is stored before the database is replaced, so a failed delete or insert
                // still counts as an update and is not retried until the period runs out again.
                editor.putLong(AUTOCOMPLETE_UPDATE_DATE_KEY, currentTime);
                editor.apply();
                mSharedPreferences = null;
                insertAutoCompleteRecords(entries);
            }

            @Override
            public void onFailure(NetworkResponseError error) {

            }

            @Override
            public void onPostExecute() {

            }
        };

        mWebAutoCompleteService.getAllAutCompleteRecords(listener);
    }

    /**
     * Insertion happens only from the delete listener's success callback, so the old rows are
     * cleared first; if the delete fails, the old records stay and the fetched ones are discarded.
     */
    private void insertAutoCompleteRecords(final AutoCompleteRecord[] records) {
        Runnable insertRunnable = new Runnable() {
            @Override
            public void run() {
                final DatabaseResponseListener<AutoCompleteRecord[]> insertListener = new DatabaseResponseListener<AutoCompleteRecord[]>() {
                    @Override
                    public void onSuccess(AutoCompleteRecord[] autoCompleteRecord) {

                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        if (mLoggerService != null) {
                            mLoggerService.logException(new ExceptionLog(e));
                        }
                    }
                };
                DatabaseResponseListener<AutoCompleteRecord> deleteListener = new DatabaseResponseListener<AutoCompleteRecord>() {
                    @Override
                    public void onSuccess(AutoCompleteRecord autoCompleteRecord) {
                        mDatabaseAutoCompleteService.addAutoCompleteRecords(records, insertListener);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        if (mLoggerService != null) {
                            mLoggerService.logException(new ExceptionLog(e));
                        }
                    }
                };
                mDatabaseAutoCompleteService.deleteAllAutoCompleteRecords(deleteListener);
            }
        };
        // Starts the delete-then-insert chain on a new thread rather than on the thread that
        // delivered the network result.
        Thread insertThread = new Thread(insertRunnable);
        insertThread.start();

    }
}
