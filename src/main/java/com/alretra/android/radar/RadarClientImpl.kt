package com.alretra.android.radar

import android.content.Context
import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import io.radar.sdk.Radar
import io.radar.sdk.`Radar$trackOnce$2`
import io.radar.sdk.RadarReceiver
import io.radar.sdk.RadarSettings
import io.radar.sdk.RadarTrackingOptions
import io.radar.sdk.RadarUtils
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.`RadarSdkConfiguration$Companion$updateSdkConfigurationFromServer$1`
import io.radar.sdk.model.RadarUser
import kotlin.jvm.functions.Function4
import org.json.JSONObject

@StabilityInferred(parameters = 1)
class RadarClientImpl : RadarClient {
    override fun trackOnce(callback: Function4<Radar.RadarStatus?, Location?, Array<RadarEvent>?, RadarUser?, Unit>) {
        val desiredAccuracy = if (RadarUtils.d()) {
            RadarTrackingOptions.RadarTrackingOptionsDesiredAccuracy.HIGH
        } else {
            RadarTrackingOptions.RadarTrackingOptionsDesiredAccuracy.MEDIUM
        }
        Radar.z(desiredAccuracy, `Radar$trackOnce$2`(callback))
    }

    // Stores the log level in the client SDK configuration and refreshes the
    // configuration from the server when the effective level differs.
    override fun updateLogLevel() {
        // The target level is always NONE. Nothing is read or written when Radar.b is false.
        val logLevel = Radar.RadarLogLevel.NONE
        if (!Radar.b) return

        val context = Radar.d
        val sdkConfigurationString = RadarSettings.h(context).getString("client_sdk_configuration", null)
        // With no stored configuration, this starts from an empty object, so optString below
        // yields "".
        val clientSdkConfiguration = if (sdkConfigurationString != null) JSONObject(sdkConfigurationString) else JSONObject()

        val currentLogLevel = clientSdkConfiguration.optString("logLevel")
        val logLevelString = logLevel.toString().lowercase()

        // The store is written only when the stored level differs, so repeating the call with the
        // level already saved does nothing.
        if (currentLogLevel != logLevelString) {
            clientSdkConfiguration.put("logLevel", logLevel.toString().lowercase())

            val sdkConfigurationStringUpdated = clientSdkConfiguration.toString()
            RadarSettings.h(context).edit().putString("client_sdk_configuration", sdkConfigurationStringUpdated).apply()

            // The server refresh runs only when RadarSettings.d(context) still differs from NONE
            // after the write.
            if (RadarSettings.d(context) != logLevel) {
                Radar.c().a("sdkConfigUpdate", false, `RadarSdkConfiguration$Companion$updateSdkConfigurationFromServer$1`(context))
            }
        }
    }

    override fun initialize(context: Context, receiver: RadarReceiver, publishableKey: String) {
        Radar.m(
            context,
            publishableKey,
            receiver,
            Radar.RadarLocationServicesProvider.GOOGLE,
            60 * 4
        )
    }

    override fun startTracking(options: RadarTrackingOptions) {
        Radar.w(options)
    }

    override fun stopTracking() {
        Radar.x()
    }

    override fun isTracking(): Boolean {
        // This is false whenever Radar.b is false, whatever RadarSettings.i holds.
        return Radar.b && RadarSettings.i(Radar.d)
    }
}
