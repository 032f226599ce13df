/*
 * Switches the home screen to a selected park: stops per-park jobs, clears caches on a park
 * change, updates analytics and configuration, then runs the park's collectors concurrently,
 * suspending until all finish.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.ui.analytics.AnalyticsProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ParkHomeViewModel.observeSelectedPark(park: ParkDomain?) {
    // Jobs from the earlier selection are cancelled and nulled before any new work starts.
    parkProductsJob?.cancel()
    parkProductsJob = null
    operatingHoursJob?.cancel()
    operatingHoursJob = null

    poiEventsJob?.cancel()
    poiEventsJob = null

    // True when a park other than the previously selected one was chosen
    val shouldClear = park != null && settingsDao.previousSelectedPark != park.parkId
    // A null park never clears caches, even if a park was selected before.
    if (shouldClear) parkSelectionHandler.clearParkCaches()
    park?.parkId?.let { parkId ->
        analyticsBridge.setParkUserProperty(parkId)
        AnalyticsProvider.settingsDao.parkSelected = parkId
    }
    configureUnits(park)
    configureParkHome(park)
    coroutineScope {
        launch {
            collectSUFLAvailability()
        }
        if (shouldClear) {
            // Only after a cache clear do the config collectors start 300 ms late; SUFL collection
            // is launched first and is not delayed.
            delay(300L)
        }
        park?.let { launch { collectParkConfig(it) } }
        launch { collectFastLaneFirebaseConfig(park?.parkId) }
        launch { collectOneShotAvailability(park?.parkId) }
        launch { collectMfoButtonAvailability(park?.parkId) }
    }
}
