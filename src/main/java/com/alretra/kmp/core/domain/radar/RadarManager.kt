/*
 * Declares radar operations that load, refresh, check and track park presence.
 */
package com.alretra.kmp.core.domain.radar

import com.alretra.kmp.core.domain.radar.model.RadarDataModel

interface RadarManager {
    suspend fun load(): Any?
    suspend fun refresh()
    suspend fun checkPark(parkCode: String): RadarDataModel
    fun startTracking()
    
    fun updateParkStatus(parkCode: String, forceUpdate: Boolean)
    fun stop()

    /**
     * Defaults to a no-op, so implementations may skip it.
     */
    fun reset() {}
}
