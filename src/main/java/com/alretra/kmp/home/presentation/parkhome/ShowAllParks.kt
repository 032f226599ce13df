/*
 * Builds the Explore Parks list for the park home tab. It reads the user's location only when
 * permission is granted, loads all parks and their operating-hours config, attaches a distance to
 * each park, keeps up to five sorted by distance, and maps them to UI models. Distance work runs
 * on the default dispatcher and the final state update on the main one.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.UUID
import com.alretra.kmp.home.presentation.parkhome.model.HomeExploreParkUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParkHomeViewModel.showAllParks() {
    val userLocation =
        if (locationHandler.checkPermission()) {
            locationHandler.requestLocation()
        } else {
            null
        }

    val allParks = parkRepository.getAllPark()

    // Keyed by parkId; if ids repeat, the last config entry wins.
    val operatingHoursMap =
        parkRepository
            .loadPoiConfig()
            .associateBy { it.parkId }

    val parksWithDistance =
        if (userLocation != null) {
            withContext(Dispatchers.Default) {
                calculateDistancesForParks(allParks, this@showAllParks, userLocation)
            }
        } else {
            // Location unavailable - return parks with -1 to indicate N/A
            allParks.map { it.parkId to -1 }
        }

    // Show 5 Parks on Explore Parks content of Park Home tab
    val topParkIds = allParks.take(5)

    // zip pairs parks and distances by position and stops at the shorter list, so at most five
    // entries remain. sortedBy is stable, so when every distance is -1 the original order is kept.
    val sortedParks =
        topParkIds
            .zip(parksWithDistance) { park, parkDistance -> park to parkDistance.second }
            .sortedBy { it.second }

    // Map parks to UI models
    val mappedParks =
        sortedParks.map { (park, distance) ->
            val hoursEntity = operatingHoursMap[park.parkId]

            // Determine if park is closed by checking date-specific operating hours
            val closedTypeIds = listOf(24, 70)
            // True when an operating of a listed type has an item with both times set, false when
            // a config exists but none match, and null with no config; only false marks the park
            // closed.
            val hasValidDateTime =
                hoursEntity
                    ?.operatings
                    ?.any { operating ->
                        operating.operatingTypeId in closedTypeIds &&
                            operating.items.any { item ->
                                item.timeFrom.isNotEmpty() && item.timeTo.isNotEmpty()
                            }
                    }
            // Without operating hours for the park it is shown as open
            val parkIsClosed = hasValidDateTime == false

            with(parkHomeUiMapper) {
                HomeExploreParkUIModel(
                    id = UUID.generate(),
                    imageUrl = park.parkImageUrl,
                    parkId = park.parkId,
                    parkName = park.parkName,
                    city = park.city,
                    state = park.state,
                    distance =
                        if (distance < 0) {
                            // A negative distance, as set when location is missing, shows the
                            // not-available text; otherwise 3 becomes "3 " plus the resolved unit.
                            stringResolver.resolve(StringAssetIdentifiers.GENERAL_NOT_AVAILABLE_SHORT)
                        } else {
                            "$distance ${stringResolver.resolve(StringAssetIdentifiers.EXPLORE_PARK_DISTANCE)}"
                        },
                    parkStatus = if (!parkIsClosed) ParkStatusEnum.Open else ParkStatusEnum.Closed,
                    buttonText = stringResolver.resolve(StringAssetIdentifiers.HOME_EXPLORE_PARK),
                )
            }
        }

    withContext(dispatcherProvider.main) {
        showAllParksState(allParks, mappedParks)
    }
}
