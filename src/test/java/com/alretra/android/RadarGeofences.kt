package com.alretra.android

import androidx.compose.ui.test.junit4.ComposeTestRule
import com.alretra.android.radar.AndroidRadarManager
import com.alretra.kmp.core.domain.radar.RadarManager
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import java.time.Instant
import org.json.JSONArray
import org.json.JSONObject
import org.koin.mp.KoinPlatform

/**
 * A geofence of the home park tagged [tag] ("park", or "camp snoopy" for its gaming area), as the radar SDK describes
 * it, once the park home has handed the home park's code to the radar manager.
 */
fun ComposeTestRule.homeParkGeofence(tag: String): JSONObject {
    val manager = KoinPlatform.getKoin().get<RadarManager>() as AndroidRadarManager
    // Before the home park is known the park home checks an empty code.
    awaitUntil("the radar manager has the home park") { !manager.selectedParkCode.isNullOrEmpty() }
    val park = manager.selectedParkCode
    return JSONObject().put("_id", "g-$tag").put("description", tag).put("tag", tag).put("externalId", park)
        .put("metadata", JSONObject().put("park", park))
}

/**
 * Hands the receiver the app registered [type] events ("user.entered_geofence", "user.exited_geofence") of [geofences],
 * through the SDK's own hand-over of the events its API returns (job 15.4).
 */
fun sendRadarEvents(type: String, geofences: List<JSONObject>) {
    val now = Instant.now().toString()
    val user = RadarUser.fromJson(JSONObject().put("_id", "u1").put("geofences", JSONArray(geofences)))
    val events = geofences.map {
        RadarEvent.fromJson(
            JSONObject().put("_id", "e-$type-${it.get("_id")}").put("createdAt", now).put("actualCreatedAt", now)
                .put("live", false).put("type", type).put("geofence", it).put("confidence", 3)
                .put("location", JSONObject().put("coordinates", JSONArray(listOf(-79.54, 43.84)))),
        )!!
    }
    Radar::class.java.getMethod("sendEvents\$sdk_release", Array<RadarEvent>::class.java, RadarUser::class.java)
        .invoke(Radar, events.toTypedArray(), user)
}
