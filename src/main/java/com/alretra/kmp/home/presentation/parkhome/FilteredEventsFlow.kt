/*
 * Wraps a source flow so that each collector receives only its OnManualParkUpdated values,
 * filtered through FilteredEventsCollector.
 */
package com.alretra.kmp.home.presentation.parkhome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredEventsFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FilteredEventsCollector(collector))
    }
}
