/*
 * Callback for one location lookup: a LatLng on success or a LocationErrorType on failure. The
 * web-service mapper returns its request tag as the id, so cancelling that tag also drops this
 * pending listener.
 */
package com.caldador.eg.Core.Listener;

import android.support.annotation.Nullable;

import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Utils.LocationErrorType;

public interface LocationListener {
    @Nullable
    String getListenerId();
    void onLocationReceived(LatLng location);
    void onLocationFailed(LocationErrorType locationErrorType);
}
