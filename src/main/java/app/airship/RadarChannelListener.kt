package app.airship

import com.urbanairship.Airship
import com.urbanairship.channel.AirshipChannelListener
import io.radar.sdk.Radar
import org.json.JSONObject

/**
 * Sends the Airship channel ID and session ID to Radar when a channel is created.
 */
internal class RadarChannelListener : AirshipChannelListener {

    /**
     * The channelId argument goes unused; both IDs are read from Airship when the callback runs.
     */
    override fun onChannelCreated(channelId: String) {
        val airshipChannelId = Airship.channel.id
        val airshipSessionId = Airship.analytics.sessionId

        // Radar receives one JSON object with two fixed keys.
        Radar.setMetadata(
            JSONObject()
                .put("airshipChannelId", airshipChannelId)
                .put("airshipSessionId", airshipSessionId)
        )
    }
}
