/*
 * Refreshes POI distances for the explore screen from the device location. With permission, the
 * location comes from the radar cache or a fresh request; a point outside the three country boxes
 * ends the call early unless the region check is disabled. Otherwise distances are computed on
 * Dispatchers.Default, formatted into each POI of both lists, the lists are re-sorted, and
 * everything is pushed in one state update.
 */
package com.alretra.kmp.presentation

import androidx.compose.foundation.lazy.layout.j_2
import com.alretra.android.explore.screens.ExploreDispatchFunction
import com.alretra.kmp.domain.formatDistance
import com.alretra.kmp.home.presentation.parkhome.ParkHomeStateReducer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExploreViewModel.updatePoiComponent(showParkDistance: Boolean) {
    val locationData = if (locationHandler.checkPermission()) {
        val radarLocationData = radarManager.load()

        // A fresh location is requested only when the radar returns none.
        if (radarLocationData != null) {
            radarLocationData
        } else {
            locationHandler.requestLocation()
        }
    } else {
        null
    }

    // Outside the United States, Canada and Mexico the distances are not updated
    if (locationData != null) {
        val latitude = locationData.latitude
        val longitude = locationData.longitude
        // Each box is a latitude range and a longitude range; latitude 45.0 with longitude -75.0
        // passes the United States box.
        val isInUnitedStates = latitude in 24.396308..49.384358 && longitude in -125.0..-66.93457
        val isInCanada = latitude in 41.6765556..83.3362128 && longitude in -141.0..-52.6194
        val isInMexico = latitude in 14.53455..32.718655 && longitude in -118.455..-86.710571
        if (!isInUnitedStates && !isInCanada && !isInMexico && !settingsDao.isRegionCheckDisabled()) {
            updateState(ParkHomeStateReducer(27))
            updateState(ExploreDispatchFunction(this, 6))
            return
        }
    }

    // showParkDistance with no location takes the first update and showParkDistance false takes
    // the second; distances are computed only when both a location and showParkDistance are
    // present.
    if (showParkDistance && locationData == null) {
        updateState(ExploreDispatchFunction(this, 23))
    } else if (!showParkDistance || locationData == null) {
        updateState(ExploreDispatchFunction(this, 6))
    } else {
        // calculate and update the distance of POIs from the current location
        val pois = currentState().pois.map {
            // Missing or unparsable coordinates become 0.0, and a null poi gives the id string
            // "null".
            Triple(
                it.poi?.fimsId.toString(),
                it.poi?.location?.latitude?.toDoubleOrNull() ?: 0.0,
                it.poi?.location?.longitude?.toDoubleOrNull() ?: 0.0
            )
        }

        // Runs the distance work off the caller's dispatcher; in the map built from its result, a
        // repeated id keeps its last value.
        val itemsTemp = withContext(Dispatchers.Default) {

            poiDistanceUpdate(
                poiResultList = pois,
                originLat = locationData.latitude,
                originLng = locationData.longitude
            )

        }
            .associate { (id, distance, roadRoute) -> id to (distance to roadRoute) }

        // State is read again after the suspension; items without a poi stay unchanged, and ones
        // missing from the map get formatDistance(null).
        val updatedAllPois = currentState().pois.map { poiItem ->
            val distance = itemsTemp[poiItem.poi?.fimsId]
            poiItem.poi?.run {
                poiItem.copy(
                    poi = this.copy(distanceForUi = formatDistance(distance, stringResolver))
                )
            } ?: poiItem
        }.sortPois(showParkDistance = showParkDistance)


        val updatedFilterPois = currentState().filterPois.map { poiItem ->
            val distance = itemsTemp[poiItem.poi?.fimsId]
            poiItem.poi?.run {
                poiItem.copy(
                    poi = this.copy(distanceForUi = formatDistance(distance, stringResolver))
                )
            } ?: poiItem
        }.sortPois(showParkDistance = showParkDistance)

        // Both lists and the distance map go in a single update.
        updateState(
            j_2(16, updatedAllPois, updatedFilterPois, this, itemsTemp)
        )
    }
}
