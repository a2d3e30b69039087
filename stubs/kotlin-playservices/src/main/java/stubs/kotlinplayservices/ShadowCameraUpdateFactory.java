package stubs.kotlinplayservices;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for Play services' CameraUpdateFactory, whose updates are made by Google's service app:
 * an update carries the camera position itself, which ShadowGoogleMap reads.
 */
@Implements(className = "com.google.android.gms.maps.CameraUpdateFactory", isInAndroidSdk = false)
public class ShadowCameraUpdateFactory {
    private static final String WRAPPER = "com.google.android.gms.dynamic.IObjectWrapper";

    @Implementation
    protected static Object newCameraPosition(@ClassName("com.google.android.gms.maps.model.CameraPosition") Object position) {
        Object wrapper = ReflectionHelpers.callStaticMethod(ShadowGoogleMap.type("com.google.android.gms.dynamic.ObjectWrapper"), "wrap",
                ClassParameter.from(Object.class, position));
        return ReflectionHelpers.callConstructor(ShadowGoogleMap.type("com.google.android.gms.maps.CameraUpdate"),
                ClassParameter.from(ShadowGoogleMap.type(WRAPPER), wrapper));
    }
}
