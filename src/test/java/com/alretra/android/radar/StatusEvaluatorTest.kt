/*
 * Checks StatusEvaluator against a fake client whose trackOnce calls its callback straight away
 * with SUCCESS, no location, no events and a user chosen by the test. evaluate pairs that client
 * with GeofenceAnalyzer and blocks until the evaluation returns. The test then compares the whole
 * TrackEvaluationResult for a park match, a non-match and a null user.
 */
package com.alretra.android.radar

import android.content.Context
import android.location.Location
import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.RadarTrackingOptions
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatusEvaluatorTest {
    /**
     * Because the callback runs inside trackOnce itself, the evaluation gets its user without
     * waiting on the SDK. Passing a null user stands for the SDK returning no user.
     */
    private class TrackOnceClient(private val user: RadarUser?) : RadarClient {
        override fun trackOnce(callback: Function4<Radar.RadarStatus?, Location?, Array<RadarEvent>?, RadarUser?, Unit>) {
            callback(Radar.RadarStatus.SUCCESS, null, emptyArray(), user)
        }
        override fun updateLogLevel() {}
        override fun initialize(context: Context, receiver: RadarReceiver, publishableKey: String) {}
        override fun startTracking(options: RadarTrackingOptions) {}
        override fun stopTracking() {}
        override fun isTracking(): Boolean = false
    }

    /**
     * Unlike the other test's helper, the id is given explicitly. The tag fills both description
     * and tag, and the park code goes into the "park" metadata.
     */
    private fun geofence(id: String, tag: String, externalId: String, park: String) = JSONObject()
        .put("_id", id).put("description", tag).put("tag", tag).put("externalId", externalId)
        .put("metadata", JSONObject().put("park", park))

    private fun user(vararg geofences: JSONObject): RadarUser = RadarUser.fromJson(
        JSONObject().put("_id", "u1").put("userId", "u1").put("geofences", JSONArray(geofences.toList())),
    )!!

    /**
     * Each call builds a fresh client and evaluator, so one case cannot leak into another.
     */
    private fun evaluate(user: RadarUser?, parkCode: String) =
        runBlocking { StatusEvaluator(TrackOnceClient(user), GeofenceAnalyzer).evaluate(parkCode) }

    /** Inside the selected park when a geofence's "park" metadata matches it, whatever the case; the park id
     * comes from the first geofence of another park, and a "camp snoopy" geofence is the gaming area. */
    @Test
    fun insideOrOutsideThePark() {
        val user = user(geofence("g1", "park", "CW", "cw"), geofence("g2", "camp snoopy", "GA", "GA"))
        // Metadata "cw" matches the selected "CW", so the user is inside. updatedParkId 35 comes
        // from the second geofence, whose park is GA, and that geofence's gaming-area tag sets
        // isInsideGamingArea.
        assertEquals(TrackEvaluationResult(isInsidePark = true, updatedParkId = 35, isInsideGamingArea = true), evaluate(user, "CW"))
        // The only geofence belongs to CW while GA is selected, so the user is outside.
        // updatedParkId 40 comes from that CW geofence, and its "park" tag leaves the gaming area
        // false.
        assertEquals(TrackEvaluationResult(isInsidePark = false, updatedParkId = 40, isInsideGamingArea = false),
            evaluate(user(geofence("g1", "park", "CW", "CW")), "GA"))
        // No user from the SDK: outside, no park id, not in the gaming area.
        assertEquals(TrackEvaluationResult(isInsidePark = false, updatedParkId = null, isInsideGamingArea = false), evaluate(null, "CW"))
    }
}
