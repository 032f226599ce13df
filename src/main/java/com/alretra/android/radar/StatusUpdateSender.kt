/*
 * Passes each status update straight to the manager's updateRadarData.
 */
package com.alretra.android.radar

class StatusUpdateSender(private val manager: AndroidRadarManager) : RadarUpdateSender{
    public fun sendUpdate(event: RadarStatusUpdate) {
        manager.updateRadarData(event)
    }
}
