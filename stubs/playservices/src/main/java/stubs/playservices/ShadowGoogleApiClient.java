package stubs.playservices;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the connection of a Play-services GoogleApiClient (its implementation class
 * zaaw), which needs Google's service app: connecting succeeds at once.
 */
@Implements(className = "com.google.android.gms.common.api.internal.zaaw", isInAndroidSdk = false)
public class ShadowGoogleApiClient {

    private boolean mConnected;

    @Implementation
    protected void connect() {
        mConnected = true;
    }

    @Implementation
    protected void disconnect() {
        mConnected = false;
    }

    @Implementation
    protected boolean isConnected() {
        return mConnected;
    }
}
