/*
 * Acts as a one-argument function that returns an updated copy of a ParkingUIState; kind picks the
 * fields to change and value supplies the data.
 */
package com.alretra.kmp.parking.presentation.parking

import com.alretra.kmp.core.model.Location
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import dev.icerock.moko.permissions.PermissionState

/**
 * Input and output are untyped, so a wrong state or value type fails only at the cast, with
 * ClassCastException.
 */
class ParkingLocationUpdater(
    val value: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                val p0 = p0 as ParkingUIState
                val location = value as Location
                return p0.copy(
                    locationPermissionGranted = true,
                    latitude = location.latitude,
                    longitude = location.longitude
                )
            }

            1 -> {
                val p0 = p0 as ParkingUIState
                val location = value as Location
                return p0.copy(
                    currentUserLatitude = location.latitude,
                    currentUserLongitude = location.longitude,
                )
            }

            else -> {
                // Every kind except 0 and 1 lands here, and camera permission is granted only when
                // value equals PermissionState.Granted.
                val p0 = p0 as ParkingUIState
                return p0.copy(
                    cameraPermissionGranted = value == PermissionState.Granted,
                )
            }
        }
    }
}
