/*
 * Answers fused location calls from the shadowed platform LocationManager, mapping each
 * Play-services listener to its forwarding platform listener so removal finds it.
 */
package stubs.playservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' fused location provider (LocationServices.FusedLocationApi, class
 * zzq): the last location and the updates come from the platform's GPS and network providers.
 */
@Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
public class ShadowFusedLocationApi {
    private static final String CLIENT = "com.google.android.gms.common.api.GoogleApiClient";
    private static final String LISTENER = "com.google.android.gms.location.LocationListener";

    private final Map<Object, LocationListener> mListeners = new HashMap<>();

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newer of the providers' last locations. */
    @Implementation
    protected Location getLastLocation(@ClassName(CLIENT) Object client) {
        Location gps = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps;
    }

    /**
     * Unlike Play services, which honours the request's interval and priority and returns a
     * PendingResult, this stub ignores the request, takes every update from both providers, and
     * returns null.
     */
    @Implementation
    protected Object requestLocationUpdates(@ClassName(CLIENT) Object client, @ClassName("com.google.android.gms.location.LocationRequest") Object request,
                                            @ClassName(LISTENER) final Object listener) {
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    Class.forName(LISTENER).getMethod("onLocationChanged", Location.class).invoke(listener, location);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        mListeners.put(listener, forward);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            locationManager().requestLocationUpdates(provider, 0, 0, forward, Looper.getMainLooper());
        }
        return null;
    }

    @Implementation
    protected Object removeLocationUpdates(@ClassName(CLIENT) Object client, @ClassName(LISTENER) Object listener) {
        LocationListener forward = mListeners.remove(listener);
        if (forward != null) {
            locationManager().removeUpdates(forward);
        }
        return null;
    }
}
