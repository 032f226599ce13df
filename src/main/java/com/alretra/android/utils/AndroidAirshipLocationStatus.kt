/*
 * Reports location permission status changes from Airship's permissions manager to the given
 * callback, through a LocationPermissionListener.
 */
package com.alretra.android.utils

import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.core.utils.PermissionStatusResult
import com.urbanairship.Airship

class AndroidAirshipLocationStatus : AirshipLocationStatus {
    override fun requestPermissionStatus(resultCallback: (PermissionStatusResult) -> Unit) {
        val locationManager = Airship.permissionsManager
        val locationPermissionListener = LocationPermissionListener(resultCallback)
        // Each call adds another listener to the shared permissions manager, and this method
        // returns without waiting for any result.
        locationManager.addOnPermissionStatusChangedListener(locationPermissionListener)
    }
}
