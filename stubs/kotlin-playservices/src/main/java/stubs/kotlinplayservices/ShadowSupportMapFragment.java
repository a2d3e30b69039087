package stubs.kotlinplayservices;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the map of Play services' SupportMapFragment, which needs Google's service app:
 * the fragment's one GoogleMap (see ShadowGoogleMap) is handed to each callback on the main
 * thread, as the map is ready at once.
 */
@Implements(className = "com.google.android.gms.maps.SupportMapFragment", isInAndroidSdk = false)
public class ShadowSupportMapFragment {
    private static final String CALLBACK = "com.google.android.gms.maps.OnMapReadyCallback";
    private static final String MAP = "com.google.android.gms.maps.GoogleMap";

    private Object map;

    @Implementation
    protected void getMapAsync(@ClassName(CALLBACK) Object callback) {
        new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(callback, "onMapReady",
                ReflectionHelpers.ClassParameter.from(ShadowGoogleMap.type(MAP), getMap())));
    }

    /** The fragment's map (a GoogleMap). */
    public Object getMap() {
        if (map == null) {
            map = ReflectionHelpers.callConstructor(ShadowGoogleMap.type(MAP), ReflectionHelpers.ClassParameter.from(
                    ShadowGoogleMap.type("com.google.android.gms.maps.internal.IGoogleMapDelegate"), null));
        }
        return map;
    }
}
