/*
 * Top-level helpers turn distance and wait time data into display text and UI models, and take a
 * StringResolver on each call. formatDistance builds a value, unit and "away" string.
 * toWaitTimeUiModels copies each PoiWaitTimes into a PoiWaitTimeUiModel and adds short minute
 * labels.
 */
package com.alretra.kmp.domain

import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel
import com.alretra.kmp.presentation.model.WaitTimeUiModel

/**
 * The unit is matched in uppercase, so "miles" and "MILES" both work. Any other unit returns the
 * value with the feet-away text and skips the away word. A null distance returns "N/A".
 */
fun formatDistance(distance: Pair<Double, String>?, stringResolver: StringResolver): String {
    return distance?.let { (value, unit) ->
        val unitResolved = when (unit.uppercase()) {
            "MILES" -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_MILES)
            "KILOMETERS" -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_KILOMETERS)
            "METERS" -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_METERS)
            else -> return@let "$value ${stringResolver.resolve(StringAssetIdentifiers.GENERAL_FEET_AWAY)}"
        }
        // Only the three known units reach this line, because the else branch has already returned
        // from let.
        val away = stringResolver.resolve(StringAssetIdentifiers.EXPLORE_UNIT_AWAY)
        "$value $unitResolved $away"
    } ?: "N/A"
}

/**
 * The list is sized to the receiver up front and keeps the same order.
 */
fun List<PoiWaitTimes>.toWaitTimeUiModels(stringResolver: StringResolver): ArrayList<PoiWaitTimeUiModel> {
    val result = ArrayList<PoiWaitTimeUiModel>(this.size)

    for (item in this) {
        // Both labels show "<15" for waits of 15 or less, so 15 gives "<15" and 16 gives "16".
        // isFastLane is true only when the source value is exactly true.
        val waitTimeUiModel = PoiWaitTimeUiModel(
            venueId = item.venueId,
            poiId = item.poiId,
            fimsId = item.fimsId,
            name = item.name,
            regularWaitTimes = WaitTimeUiModel(
                createdDateTime = item.regularWaitTimes.createdDateTime,
                waitTime = item.regularWaitTimes.waitTime
            ),
            fastLaneWaitTimes = WaitTimeUiModel(
                createdDateTime = item.fastLaneWaitTimes.createdDateTime,
                waitTime = item.fastLaneWaitTimes.waitTime
            ),
            nearestRegularWaitTime = Pair(
                if (item.regularWaitTimes.waitTime <= 15) "<15" else item.regularWaitTimes.waitTime.toString(),
               stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_MINUTE_SHORT)
            ),
            nearestFastlaneWaitTime = Pair(
                if (item.fastLaneWaitTimes.waitTime > 15) item.fastLaneWaitTimes.waitTime.toString() else "<15",
               stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_MINUTE_SHORT)
            ),
            isFastLane = item.isFastLane == true
        )
        result.add(waitTimeUiModel)
    }

    // Returns one model per input item, in input order.
    return result
}
