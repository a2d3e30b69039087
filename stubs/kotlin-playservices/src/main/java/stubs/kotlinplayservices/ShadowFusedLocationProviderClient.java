package stubs.kotlinplayservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' FusedLocationProviderClient (GMS 17), which needs Google's service
 * app: the last location is the newer of the platform's GPS and network providers' last
 * locations (null when neither has one), which a run sets through the LocationManager.
 */
@Implements(className = "com.google.android.gms.location.FusedLocationProviderClient", isInAndroidSdk = false)
public class ShadowFusedLocationProviderClient {

    /** A completed Task holding the last location. */
    @Implementation
    protected Object getLastLocation() throws ReflectiveOperationException {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location last = gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps;
        return Class.forName("com.google.android.gms.tasks.Tasks").getMethod("forResult", Object.class).invoke(null, last);
    }
}
