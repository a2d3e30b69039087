/*
 * Takes the device's last known position once per handled intent and stores it locally, then
 * stores the country and address the geocoder finds for it. The fused location client is fetched
 * fresh on each intent, and the permission check gates the request. The saving happens
 * asynchronously in the task's success listener, after onHandleIntent has already returned.
 */
package com.caldador.eg.android.LocationService

import android.Manifest
import android.app.IntentService
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.Utils.Utils

class AutoUpdateLocationService : IntentService(AutoUpdateLocationService::class.java.simpleName) {
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onHandleIntent(intent: Intent?) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Either fine or coarse permission is enough; with neither, nothing is requested or saved.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    LocalStorageManager().saveUserLocation(
                        location.latitude,
                        location.longitude
                    )
                    Utils.saveAddressAt(location.latitude, location.longitude, this)

                }
            }
            .addOnFailureListener { }

    }
}
