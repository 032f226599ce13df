/*
 * Declares the Radar SDK operations the app uses: one-shot and continuous tracking, log level and
 * setup.
 */
package com.alretra.android.radar

import android.content.Context
import android.location.Location
import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.RadarTrackingOptions
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser

interface RadarClient {
    /**
     * The callback receives status, location, events and user, any of which may be null.
     */
    fun trackOnce(callback: Function4<Radar.RadarStatus?, Location?, Array<RadarEvent>?, RadarUser?, Unit>)
    fun updateLogLevel()
    fun initialize(context: Context, receiver: RadarReceiver, publishableKey: String)
    fun startTracking(options: RadarTrackingOptions)
    fun stopTracking()
    fun isTracking(): Boolean
}
