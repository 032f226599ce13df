/*
 * Forwards only the Data responses of a Store read stream to the wrapped collector and silently
 * drops every other response kind.
 */
package com.alretra.kmp.wallet.presentation

import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class ParkInfoFilterCollector<T>(private val collector: FlowCollector<StoreReadResponse.Data<T>>) : FlowCollector<StoreReadResponse<T>> {
    override suspend fun emit(value: StoreReadResponse<T>) {
        // Loading, error and other non-data responses are never passed on.
        if (value is StoreReadResponse.Data) {
            collector.emit(value)
        }
    }
}
