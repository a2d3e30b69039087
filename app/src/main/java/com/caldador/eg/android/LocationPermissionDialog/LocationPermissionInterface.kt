/*
 * Receives the choice made in LocationPermissionDialog, after it has closed.
 */
package com.caldador.eg.android.LocationPermissionDialog

interface LocationPermissionInterface {

    fun requestLocationPermission()

    fun denyLocationPermission()
}
