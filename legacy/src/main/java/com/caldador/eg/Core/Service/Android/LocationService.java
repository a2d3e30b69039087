/*
 * Wraps the Google Play Services fused location provider and location settings check behind one
 * shared instance that hands app-level listeners a recent best location. Errors are kept as bit
 * flags in one byte, which starts as not initialized, and every entry point checks them first.
 * Work that needs a connected client is queued as CallBack objects and replayed when the client
 * connects or fails. init must run with an Activity to check or ask for settings, and getLocation
 * calls made before its outcome are parked until onActivityResult releases them. Fixes are merged
 * by age and accuracy, and waiting listeners are answered on the next update or failed by Handler
 * timeouts.
 */
package com.caldador.eg.Core.Service.Android;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Utils.LocationErrorType;

import java.util.LinkedList;

/**
 * Acts as its own connection and location-update listener, so both the client built in the
 * constructor and the fused API call back into this object.
 */
public class LocationService extends AbstractService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static LocationService instance = null;

    /**
     * Milliseconds a fix stays usable: 180 * 1000 is three minutes. It is also the window within
     * which two fixes count as taken at about the same time.
     */
    protected final int MAX_VALID_LOCATION_TIME = 180 * 1000;
    /**
     * Each prepareLocation call restarts this five minute window (300000 ms), after which updates
     * are stopped.
     */
    protected final int LOCATION_UPDATES_LISTENING_TIME = 300 * 1000;
    /**
     * How long a waiting listener gets for an update, 60000 ms, before it is failed.
     */
    protected final int LOCATION_TIMEOUT = 60 * 1000;
    /**
     * Marks the settings outcome both for the resolution dialog and for the internal calls to
     * onActivityResult; onActivityResult ignores other codes.
     */
    protected final int LOCATION_SETTING_REQUEST_CODE = 19001;

    /**
     * The error flags are distinct bits, so several can be held at once in mError; zero means no
     * error.
     */
    protected final byte ERROR_PLAY_SERVICE = 1;
    protected final byte ERROR_SETTINGS = 2;
    protected final byte ERROR_SERVICE_NOT_INITIALIZED = 4;

    /**
     * Built and connected in the constructor; many methods queue their work until it reports
     * connected.
     */
    protected GoogleApiClient mApiClient;
    protected LocationRequest mLocationRequest;


    /**
     * Operations deferred until the client connects or fails; each is polled once and run in
     * insertion order.
     */
    protected LinkedList<CallBack> mApiConnectionCallBacks;
    /**
     * Listeners waiting for the next location update; emptied when an update arrives or a timeout
     * fires.
     */
    protected LinkedList<com.caldador.eg.Core.Listener.LocationListener> mLocationListeners;
    /**
     * Listeners that asked for a location before initialization finished; drained by init or
     * onActivityResult.
     */
    protected LinkedList<com.caldador.eg.Core.Listener.LocationListener> mServiceInitCallBacks;

    protected byte mError;
    /**
     * Best fix seen so far, as chosen by addLocation; null until the first non-null fix.
     */
    protected Location mCurrentBestLocation;
    /**
     * True between requestLocationUpdates and removeLocationUpdates, so updates are requested only
     * once.
     */
    protected boolean mIsListeningForLocationUpdates;

    /**
     * Handler() binds to the looper of the constructing thread, so both timeout runnables run
     * there.
     */
    protected Handler mHandler;

    protected Runnable mLocationUpdatesListeningTimeoutRunnable;
    protected Runnable mLocationTimeoutRunnable;

    protected LocationService(GoogleApiClient.Builder builder, LocationRequest locationRequest) {
        mApiClient = builder.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        mApiClient.connect();

        mLocationRequest = locationRequest;

        mApiConnectionCallBacks = new LinkedList<>();
        mLocationListeners = new LinkedList<>();
        mServiceInitCallBacks = new LinkedList<>();

        // Starts with only the not-initialized flag set, so requests are parked until init
        // settles.
        mError = ERROR_SERVICE_NOT_INITIALIZED;
        mCurrentBestLocation = null;
        mIsListeningForLocationUpdates = false;

        mHandler = new Handler();

        // Fires when a listening window ends: updates are stopped first, then waiting listeners
        // are failed.
        mLocationUpdatesListeningTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                removeLocationUpdates();
                onLocationTimeout();
            }
        };

        // Fires when a waiting listener gets no update in time; the location updates themselves
        // keep running.
        mLocationTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                onLocationTimeout();
            }
        };
    }

    /**
     * When connected, unregisters this object from the fused API; when not, retries after
     * connection. Does nothing once the play service flag is set, so a replay after a failed
     * connection has no effect.
     */
    protected void removeLocationUpdates() {
        if(!checkError(ERROR_PLAY_SERVICE)) {
            if(mApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mApiClient, this);
                mIsListeningForLocationUpdates = false;
            } else {
                // Add callBack to mApiConnectionCallBacks list
                mApiConnectionCallBacks.add(new CallBack() {
                    @Override
                    public void doOperation() {
                        removeLocationUpdates();
                    }
                });
            }
        }
    }

    /**
     * Fails every waiting listener with UNAVAILABLE_LOCATION, emptying the queue. It then drops
     * the other posted copies of the timeout, since one is posted per waiting listener.
     */
    protected void onLocationTimeout() {
        while(mLocationListeners.size() > 0) {
            mLocationListeners.poll().onLocationFailed(LocationErrorType.UNAVAILABLE_LOCATION);
        }

        mHandler.removeCallbacks(mLocationTimeoutRunnable);
    }

    /**
     * Copies latitude, longitude, accuracy and time into a new LatLng, so callers never hold the
     * platform Location; returns null when no fix is known.
     */
    protected LatLng getCurrentBestLocation() {
        if(mCurrentBestLocation == null) return null;

        LatLng bestLocation = new LatLng();

        bestLocation.setLatitude(mCurrentBestLocation.getLatitude());
        bestLocation.setLongitude(mCurrentBestLocation.getLongitude());
        bestLocation.setAccuracy(mCurrentBestLocation.getAccuracy());
        bestLocation.setTime(mCurrentBestLocation.getTime());

        return bestLocation;
    }

    protected boolean isCurrentBestLocationValid() {
        // Valid only when a fix exists and is at most 180000 ms old; for example, a fix taken
        // 181000 ms ago is invalid.
        return !(mCurrentBestLocation == null || (System.currentTimeMillis() - mCurrentBestLocation.getTime()) > MAX_VALID_LOCATION_TIME);
    }

    /**
     * Keeps the better of the new fix and the current best. With a best at time 0 and accuracy 20,
     * a new fix at 100000 with accuracy 30 falls in the same window, so the best stays. A new fix
     * at 200000 replaces it outright, and one at -200000 is too old and is ignored. Equal accuracy
     * replaces, so the newer report wins ties.
     */
    protected void addLocation(Location location) {
        if(location != null) {
            // Compare new location with previous best location

            if(mCurrentBestLocation == null) {

                // They is no other best location
                mCurrentBestLocation = location;

            } else {

                long timeDelta = location.getTime() - mCurrentBestLocation.getTime();

                if(timeDelta > MAX_VALID_LOCATION_TIME) {

                    // Location retrieved is very new comparing to best location
                    mCurrentBestLocation = location;

                } else if(timeDelta >= -MAX_VALID_LOCATION_TIME) {

                    // Location retrieved is about same time than the best location, so check location preciseness:
                    // replace it unless the best location has a smaller accuracy value

                    if(!(mCurrentBestLocation.getAccuracy() < location.getAccuracy())) {
                        mCurrentBestLocation = location;
                    }
                }
            }
        }
    }

    /**
     * Runs only with no error flags. Each call restarts the five minute listening timer, so
     * updates stay on while requests keep coming, and it asks for updates only if not already
     * listening. When the client is not connected, it is queued; after a failed connection the
     * replay sees the error flag and does nothing.
     */
    protected void prepareLocation() {
        if(mError == 0) {
            if(mApiClient.isConnected()) {
                mHandler.removeCallbacks(mLocationUpdatesListeningTimeoutRunnable);
                mHandler.postDelayed(mLocationUpdatesListeningTimeoutRunnable, LOCATION_UPDATES_LISTENING_TIME);

                if(!mIsListeningForLocationUpdates) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mApiClient, mLocationRequest, this);
                    mIsListeningForLocationUpdates = true;
                }
            } else {
                // Add callBack to mApiConnectionCallBacks list
                mApiConnectionCallBacks.add(new CallBack() {
                    @Override
                    public void doOperation() {
                        prepareLocation();
                    }
                });
            }
        }
    }

    /**
     * Second step of a location request, after the settings check. Error flags are reported in
     * priority order: play service, then settings, then not initialized, then any other bit as
     * UNKNOWN.
     */
    protected void getLocationAfterSettingsChecked(final com.caldador.eg.Core.Listener.LocationListener listener) {


        if(mError != 0) {
            if(checkError(ERROR_PLAY_SERVICE)) {
                listener.onLocationFailed(LocationErrorType.PLAY_SERVICES_UNAVAILABLE);
            } else if(checkError(ERROR_SETTINGS)) {
                listener.onLocationFailed(LocationErrorType.USER_SETTINGS);
            } else if(checkError(ERROR_SERVICE_NOT_INITIALIZED)) {
                listener.onLocationFailed(LocationErrorType.LOCATION_SERVICE_NOT_INITIALIZED);
            } else {
                listener.onLocationFailed(LocationErrorType.UNKNOWN);
            }
        } else if(mApiClient.isConnected()) {
            // Merges the last known fix into the best one, then starts or extends listening before
            // deciding whether the listener can be answered now.
            @SuppressWarnings("all")
            Location location = LocationServices.FusedLocationApi.getLastLocation(mApiClient);
            addLocation(location);
            prepareLocation();

            if (isCurrentBestLocationValid()) {

                // Location is valid
                listener.onLocationReceived(getCurrentBestLocation());
            } else if(mIsListeningForLocationUpdates) {

                // Location is not valid and we are listening for possible new location
                mLocationListeners.add(listener);

                // Each waiting listener posts its own 60 second timeout; the first one to fire
                // fails all waiting listeners at once.
                mHandler.postDelayed(mLocationTimeoutRunnable, LOCATION_TIMEOUT);
            } else {

                // Location is not valid and we can't listening for possible new location
                listener.onLocationFailed(LocationErrorType.PLAY_SERVICES_UNAVAILABLE);
            }
        } else {

            // Add the listener to mApiConnectionCallBacks

            mApiConnectionCallBacks.add(new CallBack() {
                @Override
                public void doOperation() {
                    // Replays through getLocation, so the settings check runs again once the
                    // client connects.
                    getLocation(listener);
                }
            });
        }
    }

    /**
     * Entry point behind getLocation. Before initialization the listener is parked in
     * mServiceInitCallBacks. After a play service failure it goes straight to the failure path.
     * Otherwise the settings are checked asynchronously, or the whole call is replayed after
     * connection.
     */
    protected void checkSettingsAndGetLocation(final com.caldador.eg.Core.Listener.LocationListener listener) {
        if(checkError(ERROR_SERVICE_NOT_INITIALIZED)) {

            // It is not initialized yet
            mServiceInitCallBacks.add(listener);
        } else {
            if(checkError(ERROR_PLAY_SERVICE)) {

                // APIClient is not connected, pass directly to next step that will manage it
                getLocationAfterSettingsChecked(listener);
            } else if(mApiClient.isConnected()) {

                // Start settings check
                LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).build();

                @SuppressWarnings("all")
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mApiClient, locationSettingsRequest);

                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                        final Status status = locationSettingsResult.getStatus();

                        switch (status.getStatusCode()) {

                            // SUCCESS sets mError to zero, which clears every flag, not only the
                            // settings flag.
                            case LocationSettingsStatusCodes.SUCCESS:

                                // All required location settings are enabled, so leave
                                mError = 0;

                                break;

                            // Any status other than SUCCESS, including RESOLUTION_REQUIRED, sets
                            // the settings flag; no dialog is shown here, only in init.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            default:
                                addError(ERROR_SETTINGS);
                                break;

                        }

                        // Runs after the flags are updated, so the next step either reports the
                        // settings failure or goes on to fetch a fix.
                        getLocationAfterSettingsChecked(listener);

                    }
                });
            } else {

                // Add the listener to mApiConnectionCallBacks

                mApiConnectionCallBacks.add(new CallBack() {
                    @Override
                    public void doOperation() {
                        checkSettingsAndGetLocation(listener);
                    }
                });
            }
        }
    }

    /**
     * Sets the given bits with OR, leaving the other flags as they were.
     */
    protected void addError(byte error) {
        mError |= error;
    }

    /**
     * Clears only the given bits; clearing a bit that is not set changes nothing.
     */
    protected void removeError(byte error) {
        mError &= ~error;
    }

    /**
     * True only when every bit of byteCode is set. With mError = 6 (settings and not initialized),
     * checkError(2) is true and checkError(1) is false.
     */
    protected boolean checkError(byte byteCode) {
        return (mError & byteCode) == byteCode;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Cleared before draining the queue, so replayed operations see the client as usable.
        removeError(ERROR_PLAY_SERVICE);

        while(mApiConnectionCallBacks.size() > 0) {
            mApiConnectionCallBacks.poll().doOperation();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Set before draining, so each replayed operation takes its error path. For example, a
        // replayed init clears the not-initialized flag and releases parked requests, which then
        // fail with PLAY_SERVICES_UNAVAILABLE.
        addError(ERROR_PLAY_SERVICE);

        // Connection failed, run the pending operations so they can handle the error
        while(mApiConnectionCallBacks.size() > 0) {
            mApiConnectionCallBacks.poll().doOperation();
        }
    }

    /**
     * Called by the fused API for each update. The fix is merged first, then the shared timeout is
     * cancelled and every waiting listener gets the current best, which may be an older fix if the
     * new one lost the comparison.
     */
    @Override
    public void onLocationChanged(Location location) {
        addLocation(location);

        if(mLocationListeners.size() > 0) {

            mHandler.removeCallbacks(mLocationTimeoutRunnable);

            while(mLocationListeners.size() > 0) {
                com.caldador.eg.Core.Listener.LocationListener listener = mLocationListeners.poll();

                if(mCurrentBestLocation != null) {

                    listener.onLocationReceived(getCurrentBestLocation());
                } else {

                    // Current best location is not defined, even after the location callback
                    listener.onLocationFailed(LocationErrorType.UNAVAILABLE_LOCATION);
                }
            }
        }
    }

    /**
     * Public setup step that needs an Activity to show the settings dialog. When the play service
     * has failed, initialization completes at once and parked requests are released. When
     * connected, the settings result is routed through onActivityResult; otherwise init is
     * replayed after connection.
     */
    public void init(final Activity activity) {

        if(checkError(ERROR_PLAY_SERVICE)) {

            // Play service is not available, no need to go futher
            removeError(ERROR_SERVICE_NOT_INITIALIZED);

            while(mServiceInitCallBacks.size() > 0) {
                checkSettingsAndGetLocation(mServiceInitCallBacks.poll());
            }
        } else if(mApiClient.isConnected()) {

            // Play Service ok, start settings popup initialization
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

            @SuppressWarnings("all")
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mApiClient, builder.build());

            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();

                    switch (status.getStatusCode()) {

                        // Takes the same path as an accepted dialog, which clears the settings
                        // flag and starts listening.
                        case LocationSettingsStatusCodes.SUCCESS:

                            // All required location settings are enabled
                            LocationService.this.onActivityResult(LOCATION_SETTING_REQUEST_CODE, Activity.RESULT_OK, null);
                            break;

                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            // setting change is required, shows settings change popup

                            try {
                                // Shows the system dialog. Its outcome reaches this service only
                                // through a later onActivityResult call that carries
                                // LOCATION_SETTING_REQUEST_CODE, and initialization stays pending
                                // until then.
                                status.startResolutionForResult(activity, LOCATION_SETTING_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                                // The popup could not be shown, stop the initialization

                                LocationService.this.onActivityResult(LOCATION_SETTING_REQUEST_CODE, 13, null);
                                break;
                            }
                            break;

                        // Both this case and the default case mark the settings as refused but
                        // still finish initialization.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Settings change is impossible on this device

                            LocationService.this.onActivityResult(LOCATION_SETTING_REQUEST_CODE, 13, null);
                            break;

                        default:
                            // An unexpected problem occurs

                            LocationService.this.onActivityResult(LOCATION_SETTING_REQUEST_CODE, 13, null);
                            break;
                    }
                }
            });
        } else {

            // Add the init operation to mApiConnectionCallBacks

            mApiConnectionCallBacks.add(new CallBack() {
                @Override
                public void doOperation() {
                    init(activity);
                }
            });
        }
    }

    /**
     * Public request for a fix; the listener is answered now or later depending on state, with
     * routing starting at the settings check.
     */
    public void getLocation(com.caldador.eg.Core.Listener.LocationListener listener) {
        checkSettingsAndGetLocation(listener);
    }

    /**
     * Ends initialization whatever the result: RESULT_OK clears the settings flag and starts
     * listening, and any other code sets it. Parked requests then rerun through the settings
     * check, which queries the settings again for each one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == LOCATION_SETTING_REQUEST_CODE) {
            removeError(ERROR_SERVICE_NOT_INITIALIZED);

            if(resultCode == Activity.RESULT_OK) {
                removeError(ERROR_SETTINGS);
                prepareLocation();
            } else {
                addError(ERROR_SETTINGS);
            }

            while(mServiceInitCallBacks.size() > 0) {
                checkSettingsAndGetLocation(mServiceInitCallBacks.poll());
            }
        }
    }

    /**
     * The arguments matter only on the first call; later calls return the existing instance and
     * ignore them.
     */
    public static LocationService getInstance(GoogleApiClient.Builder builder, LocationRequest locationRequest) {
        if(instance == null) instance = new LocationService(builder, locationRequest);

        return instance;
    }

    /**
     * False once a settings check has failed, until a later success clears the flag.
     */
    public boolean areSettingsEnabled() {
        return !checkError(ERROR_SETTINGS);
    }

    public boolean isInitialized() { return !checkError(ERROR_SERVICE_NOT_INITIALIZED); }

    /**
     * Removes waiting listeners whose id equals listenerId, so they are never called back. Returns
     * at once for a null id or when any error flag is set, and defers the removal when the client
     * is not connected.
     */
    public void cancelAllListenersCallBackWithId(final String listenerId) {
        if(listenerId == null || mError != 0) {
            return;
        }

        if(mApiClient.isConnected()) {

            // Access to LocationListener list and remove all with associated id
            for (int i=0 ; i<mLocationListeners.size() ; i++) {
                com.caldador.eg.Core.Listener.LocationListener listener = mLocationListeners.get(i);

                if(listenerId.equals(listener.getListenerId())) {
                    mLocationListeners.remove(i);
                    // Stepping i back after a removal keeps the next element from being skipped.
                    // With [a, b] both matching, a is removed at 0, i becomes -1 and then 0, and b
                    // is removed.
                    i--;
                }
            }
        } else {

            // Add the operation to mApiConnectionCallBacks

            mApiConnectionCallBacks.add(new CallBack() {
                @Override
                public void doOperation() {
                    cancelAllListenersCallBackWithId(listenerId);
                }
            });
        }
    }

    /**
     * Works like the exact-id version but matches any id that contains listenerId as a substring;
     * listeners with a null id are kept.
     */
    public void cancelAllListenersCallBackWithIdLike(final String listenerId) {
        if(listenerId == null || mError != 0) {
            return;
        }

        if(mApiClient.isConnected()) {
            // Access to LocationListener list and remove all with associated id

            for (int i=0 ; i<mLocationListeners.size() ; i++) {
                com.caldador.eg.Core.Listener.LocationListener listener = mLocationListeners.get(i);
                String currentId = listener.getListenerId();

                if(currentId != null && currentId.contains(listenerId)) {
                    mLocationListeners.remove(i);
                    i--;
                }
            }
        } else {

            // Add the operation to mApiConnectionCallBacks

            mApiConnectionCallBacks.add(new CallBack() {
                @Override
                public void doOperation() {
                    cancelAllListenersCallBackWithIdLike(listenerId);
                }
            });
        }
    }

    /**
     * Deferred operation stored in mApiConnectionCallBacks and run once when the client connects
     * or the connection fails.
     */
    private interface CallBack {
        void doOperation();
    }
}
