package stubs.kotlinplayservices;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleMap, which draws through Google's service app: it keeps its
 * markers (until clear), the marker-click listener and the camera's last target, and a run taps a marker with
 * clickMarker.
 */
@Implements(className = "com.google.android.gms.maps.GoogleMap", isInAndroidSdk = false)
public class ShadowGoogleMap {
    private static final String LISTENER = "com.google.android.gms.maps.GoogleMap$OnMarkerClickListener";
    private static final String MARKER = "com.google.android.gms.maps.model.Marker";

    private final List<Object> markers = new ArrayList<>();
    private Object markerClickListener;
    private Object cameraPosition;

    static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void __constructor__(@ClassName("com.google.android.gms.maps.internal.IGoogleMapDelegate") Object delegate) {
    }

    @Implementation
    protected Object addMarker(@ClassName("com.google.android.gms.maps.model.MarkerOptions") Object options) {
        Object marker = ReflectionHelpers.callConstructor(type(MARKER), ClassParameter.from(type("com.google.android.gms.internal.maps.zzt"), null));
        Shadow.<ShadowMarker>extract(marker).options = options;
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    @Implementation
    protected void clear() {
        markers.clear();
    }

    @Implementation
    protected void setOnMarkerClickListener(@ClassName(LISTENER) Object listener) {
        markerClickListener = listener;
    }

    /** The camera goes straight to the update's position (a CameraPosition). */
    @Implementation
    protected void animateCamera(@ClassName("com.google.android.gms.maps.CameraUpdate") Object update) {
        Object wrapper = ReflectionHelpers.callInstanceMethod(update, "zzb");
        cameraPosition = ReflectionHelpers.callStaticMethod(type("com.google.android.gms.dynamic.ObjectWrapper"), "unwrap",
                ClassParameter.from(type("com.google.android.gms.dynamic.IObjectWrapper"), wrapper));
    }

    /** The markers (Marker) in the order they were added. */
    public List<Object> getMarkers() {
        return markers;
    }

    /** The CameraPosition the camera was last moved to, or null. */
    public Object getCameraPosition() {
        return cameraPosition;
    }

    /** A tap on the marker: the listener's answer, or false without one. */
    public boolean clickMarker(Object marker) {
        return markerClickListener != null && (Boolean) ReflectionHelpers.callInstanceMethod(markerClickListener, "onMarkerClick",
                ClassParameter.from(type(MARKER), marker));
    }
}
