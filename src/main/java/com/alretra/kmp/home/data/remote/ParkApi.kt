package com.alretra.kmp.home.data.remote

interface ParkApi {
    suspend fun getAllParks(): Any
    suspend fun getParkProductList(parkId: String): Any
    /**
     * Takes a turnstile park id, not the parkId that getParkProductList uses.
     */
    suspend fun getParkOperatingHours(turnstileParkId: String): Any
    suspend fun getDynamicLinkList(): Any?
}
