package com.alretra.android.radar

import android.content.Context
import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.RadarTrackingOptions
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser

@StabilityInferred(parameters = 1)
class RadarClientImpl : RadarClient {
    override fun trackOnce(callback: Function4<Radar.RadarStatus?, Location?, Array<RadarEvent>?, RadarUser?, Unit>) {
        Radar.trackOnce(callback)
    }

    // Keeps the SDK's own logging off; the SDK refreshes its configuration when the level changes.
    override fun updateLogLevel() {
        // Nothing is written before Radar is initialized.
        if (!Radar.isInitialized()) return
        Radar.setLogLevel(Radar.RadarLogLevel.NONE)
    }

    override fun initialize(context: Context, receiver: RadarReceiver, publishableKey: String) {
        Radar.initialize(
            context,
            publishableKey,
            receiver,
            Radar.RadarLocationServicesProvider.GOOGLE,
        )
    }

    override fun startTracking(options: RadarTrackingOptions) {
        Radar.startTracking(options)
    }

    override fun stopTracking() {
        Radar.stopTracking()
    }

    override fun isTracking(): Boolean {
        // False until Radar is initialized.
        return Radar.isInitialized() && Radar.isTracking()
    }
}
