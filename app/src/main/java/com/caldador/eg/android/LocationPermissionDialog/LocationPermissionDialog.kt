/*
 * Shows a full-width dialog with no title that back presses and outside taps do not close. Each of
 * its two buttons dismisses it and then calls one method of the given LocationPermissionInterface.
 */
package com.caldador.eg.android.LocationPermissionDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.caldador.eg.android.R

/**
 * Tells why the location is needed. Allow hands on to requestLocationPermission, and deny to
 * denyLocationPermission; either closes the dialog.
 */
class LocationPermissionDialog(myContext: Context, var locationPermissionInterface: LocationPermissionInterface) : Dialog(myContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.location_permission_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)

        findViewById<Button>(R.id.allow_button).setOnClickListener {
            dismiss()
            locationPermissionInterface.requestLocationPermission()
        }
        findViewById<Button>(R.id.deny_button).setOnClickListener {
            dismiss()
            locationPermissionInterface.denyLocationPermission()
        }
    }
}
