package com.alretra.kmp.events.data

interface EventApi {
    /**
     * Returns Any, so callers must check the runtime type.
     */
    suspend fun fetchEventsForAnyPark(parkName: String): Any
}
