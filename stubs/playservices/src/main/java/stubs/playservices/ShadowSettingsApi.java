/*
 * Answers each settings check at once from the platform's location switch alone.
 */
package stubs.playservices;

import android.content.Context;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' location settings check (LocationServices.SettingsApi, class zzbk):
 * the settings suit a request when the device's location is switched on.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbk", isInAndroidSdk = false)
public class ShadowSettingsApi {
    private static final int SUCCESS = 0;
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    /**
     * The request is ignored; Play services instead gives RESOLUTION_REQUIRED when the user could
     * switch location on.
     */
    @Implementation
    protected Object checkLocationSettings(@ClassName("com.google.android.gms.common.api.GoogleApiClient") Object client,
                                           @ClassName("com.google.android.gms.location.LocationSettingsRequest") Object request) throws ReflectiveOperationException {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Class<?> status = Class.forName("com.google.android.gms.common.api.Status");
        Object result = Class.forName("com.google.android.gms.location.LocationSettingsResult").getConstructor(status)
                .newInstance(status.getConstructor(int.class).newInstance(locationManager.isLocationEnabled() ? SUCCESS : SETTINGS_CHANGE_UNAVAILABLE));
        return Class.forName("com.google.android.gms.common.api.PendingResults")
                .getMethod("immediatePendingResult", Class.forName("com.google.android.gms.common.api.Result")).invoke(null, result);
    }
}
