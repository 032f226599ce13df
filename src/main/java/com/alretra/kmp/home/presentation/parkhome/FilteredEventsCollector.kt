/*
 * Passes only OnManualParkUpdated values from an untyped flow on to the downstream collector and
 * silently drops every other value.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.ui.model.OnManualParkUpdated
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredEventsCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is OnManualParkUpdated) {
            downstream.emit(value)
        }
    }
}
