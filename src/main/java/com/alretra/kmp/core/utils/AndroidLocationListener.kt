/*
 * Turns each fused-location update into the shared Location model, completes any waiting one-shot
 * request, then publishes the fix to the handler's location stream.
 */
package com.alretra.kmp.core.utils

import com.alretra.kmp.core.model.Location
import kotlin.coroutines.resume

internal class AndroidLocationListener(
    private val handler: AndroidLocationHandler,
) : com.google.android.gms.location.LocationListener {
    override fun onLocationChanged(androidLocation: android.location.Location) {
        val location =
            Location(
                latitude = androidLocation.latitude,
                longitude = androidLocation.longitude,
            )
        handler.locationContinuation?.let { continuation ->
            handler.fusedLocationClient
                .removeLocationUpdates(
                    handler.locationCallback,
                )
            continuation.resume(location)
            // Cleared after resuming so a later fix cannot resume the same continuation twice.
            handler.locationContinuation = null
        }
        handler.mutableLocations.tryEmit(location)
    }
}
