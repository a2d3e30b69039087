/*
 * Categories of location failure; the constants carry no data.
 */
package com.caldador.eg.Core.Utils;

public enum LocationErrorType {

    USER_SETTINGS,
    REVOKED_PERMISSIONS,
    PLAY_SERVICES_UNAVAILABLE,
    UNAVAILABLE_LOCATION,
    LOCATION_SERVICE_NOT_INITIALIZED,
    UNKNOWN

}
