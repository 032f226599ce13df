/*
 * Converts a park domain record and its optional distance into the display model for the
 * select-park list. The distance becomes one localized string built through the resolver. The
 * other fields are copied across, with the coordinates rebuilt as a new Location and the city and
 * state joined into one label.
 */
package com.alretra.kmp.home.presentation.selectpark

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.model.Location
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.home.presentation.selectpark.model.ParkUiModel

/**
 * Maps [ParkDomain] + optional [ParkDistance] to [ParkUiModel].
 * Distance uses human-readable unit labels from string assets (Miles, Kilometers, Meters).
 */
internal fun ParkDomain.toParkUiModel(
    parkDistance: ParkDistance?,
    stringResolver: StringResolver,
): ParkUiModel {
    val distanceDisplay = parkDistance?.let { d ->
        val distance = d.distance
        val unit = d.distanceUnit
        // A negative distance shows N/A, just as a null distance does, while zero still formats.
        // For example, distance 3 with unit "miles" gives "3", then the miles label, then the away
        // label.
        if (distance >= 0) {
            // Unit matching ignores case, and any unrecognized unit falls back to the meters
            // label.
            val unitString = when {
                unit.equals("MILES", ignoreCase = true) ->
                    stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_MILES)
                unit.equals("KILOMETERS", ignoreCase = true) ->
                    stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_KILOMETERS)
                unit.equals("METERS", ignoreCase = true) ->
                    stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_METERS)
                else -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_METERS)
            }
            val away = stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_AWAY)
            "$distance $unitString $away"
        } else {
            "N/A"
        }
    } ?: "N/A"

    return ParkUiModel(
        parkId = parkId,
        parkCode = parkCode,
        parkName = parkName,
        parkDistance = distanceDisplay,
        parkImageUrl = parkImageUrl,
        parkLocation = Location(
            latitude = parkLocation.latitude,
            longitude = parkLocation.longitude
        ),
        parkLocationName = "$city, $state",
        mapId = mapId
    )
}
