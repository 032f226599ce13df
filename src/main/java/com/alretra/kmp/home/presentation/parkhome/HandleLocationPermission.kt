package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.model.Location

/**
 * Handles the location permission check.
 * If location is enabled, starts radar tracking and continues with the granted-permission flow;
 * otherwise, disables location-related state and observes the selected park.
 */
internal suspend fun ParkHomeViewModel.handleLocationPermission() {
    // Radar tracking starts only when location is enabled.
    if (locationHandler.isEnabled()) {
        radarManager.startTracking()
        onLocationPermissionGranted()
    } else {
        // Update UI to reflect that location is disabled.
        updateState {
            copy(
                isLocationEnabled = false,
                isActuallyInsidePark = false,
                userPointLocation = Location(selectedPark.refLatitude, selectedPark.refLongitude)
            )
        }
        observeSelectedPark()
    }
}
