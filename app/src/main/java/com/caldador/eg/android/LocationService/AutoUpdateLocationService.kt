package com.caldador.eg.android.LocationService

import android.Manifest
import android.app.IntentService
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.caldador.eg.LocalStorageManager
import java.io.IOException

class AutoUpdateLocationService : IntentService(AutoUpdateLocationService::class.java.simpleName) {
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onHandleIntent(intent: Intent?) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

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
                    val gcd = Geocoder(this)
                    val address = try {
                        gcd.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                    } catch (e: IOException) {
                        null
                    }
                    if (address != null) {
                        val user_address = address.getAddressLine(0)
                        val country = address.countryName
                        LocalStorageManager().saveUserCountry(country)
                        LocalStorageManager().saveUserAddress(user_address)
                    }

                }
            }
            .addOnFailureListener { }

    }
}
