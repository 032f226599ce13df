/*
 * Forwards each Store read response to the wrapped collector unless it is Loading, so downstream
 * code never sees loading states.
 */
package com.alretra.kmp.presentation

import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingCollector<T>(
    private val collector: FlowCollector<StoreReadResponse<T>>
) : FlowCollector<StoreReadResponse<T>> {
    override suspend fun emit(value: StoreReadResponse<T>) {
        if (value !is StoreReadResponse.Loading) {
            collector.emit(value)
        }
    }
}
