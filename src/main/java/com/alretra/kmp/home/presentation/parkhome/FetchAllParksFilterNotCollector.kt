package com.alretra.kmp.home.presentation.parkhome

import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Generic in T, yet emit casts every value to StoreReadResponse, so any other element type fails
 * on first emission.
 */
class FetchAllParksFilterNotCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Loading and NoNewData responses are dropped; every other response is passed downstream
        val response = value as StoreReadResponse<*>
        if (response is StoreReadResponse.Loading)
            return
        else if (response is StoreReadResponse.NoNewData)
            return

        downstream.emit(value)
    }
}
