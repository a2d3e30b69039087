/*
 * Requests fine location access under request code 99 through the shared permission flow; that
 * code comes back in the activity's result callback.
 */
package com.caldador.eg.Core.Service.Android;

import android.Manifest;

public class LocationRequestPermissionService extends AbstractRequestPermissionService {

    public LocationRequestPermissionService() {
        super();
    }
    @Override
    protected int getRequestCode() {
        return 99;
    }

    @Override
    protected String getPermission() {
        return Manifest.permission.ACCESS_FINE_LOCATION;
    }
}
