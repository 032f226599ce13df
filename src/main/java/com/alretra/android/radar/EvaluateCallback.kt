/*
 * Completes a suspended track request. When the tracking callback fires, the user's current
 * geofences become one TrackEvaluationResult, and the waiting continuation is resumed with it. The
 * evaluator's analyzer supplies the park id and the gaming flag. Park membership comes from
 * matching each geofence's "park" metadata to the park code, ignoring case.
 */
package com.alretra.android.radar

import android.location.Location
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class EvaluateCallback(
    private val continuation: Continuation<TrackEvaluationResult>,
    private val evaluator: StatusEvaluator,
    private val parkCode: String?
) : (Radar.RadarStatus?, Location?, Array<RadarEvent>?, RadarUser?) -> Unit {
    override fun invoke(status: Radar.RadarStatus?, location: Location?, events: Array<RadarEvent>?, user: RadarUser?) {
        val parkCode = parkCode
        if (user != null) {
            var updatedParkId: Int? = evaluator.geofenceAnalyzer.evaluate(user.geofences, parkCode)
            val isInsideGamingArea = evaluator.geofenceAnalyzer.isInsideGamingArea(user.geofences)

            val geofences = user.geofences
            val safeParkCode = parkCode?.uppercase(Locale.ROOT)

            // With a null park code, only a geofence whose metadata is null matches, because
            // present metadata always yields a string.
            val isInside = geofences?.firstOrNull { it.metadata?.optString("park")?.uppercase(Locale.ROOT) == safeParkCode } != null
            continuation.resume(value = TrackEvaluationResult(isInsidePark = isInside, updatedParkId = updatedParkId, isInsideGamingArea = isInsideGamingArea))
        } else {

            // Without a user, the result reports outside everything. Status, location and events
            // are never read in either branch.
            continuation.resume(TrackEvaluationResult(isInsidePark = false, updatedParkId = null, isInsideGamingArea = false))
        }
    }
}
