package stubs.kotlinplayservices;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for a marker of Play services' maps (see ShadowGoogleMap): it keeps the options it was
 * added with and its tag.
 */
@Implements(className = "com.google.android.gms.maps.model.Marker", isInAndroidSdk = false)
public class ShadowMarker {
    Object options;
    private Object tag;

    @Implementation
    protected void __constructor__(@ClassName("com.google.android.gms.internal.maps.zzt") Object delegate) {
    }

    /** The position (a LatLng) of the marker's options. */
    @Implementation
    protected Object getPosition() {
        return ReflectionHelpers.callInstanceMethod(options, "getPosition");
    }

    @Implementation
    protected void setTag(Object tag) {
        this.tag = tag;
    }

    @Implementation
    protected Object getTag() {
        return tag;
    }
}
