package com.alretra.android

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user enters geofences of [park] (its code) tagged [tags] ("park", "camp snoopy" ...): the Radar SDK's own hand-over
 * of the events its API returns, now, to the receiver the app registered.
 */
fun enterGeofences(park: String, vararg tags: String) {
    val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    val geofences = tags.map { tag ->
        JSONObject().put("_id", "g-$tag").put("description", tag).put("tag", tag).put("externalId", park).put("metadata", JSONObject().put("park", park))
    }
    val user = RadarUser.fromJson(JSONObject().put("_id", "u1").put("geofences", JSONArray(geofences)))
    val events = geofences.map { geofence ->
        RadarEvent.fromJson(
            JSONObject().put("_id", "e-${geofence.getString("tag")}").put("createdAt", now).put("actualCreatedAt", now).put("live", false)
                .put("type", "user.entered_geofence").put("geofence", geofence).put("confidence", 3)
                .put("location", JSONObject().put("coordinates", JSONArray(listOf(-74.4407, 40.1376)))),
        )!!
    }
    Radar::class.java.getMethod("sendEvents\$sdk_release", Array<RadarEvent>::class.java, RadarUser::class.java).invoke(Radar, events.toTypedArray(), user)
}
