package com.alretra.kmp.core.domain.radar

interface RadarManager {
    suspend fun load()
    suspend fun refresh()
    suspend fun checkPark(parkId: String)
    
    fun updateParkStatus(parkId: String, isInside: Boolean)
    fun stop()

    /**
     * Has an empty default body, so implementations need not override reset.
     */
    fun reset() {}
}
