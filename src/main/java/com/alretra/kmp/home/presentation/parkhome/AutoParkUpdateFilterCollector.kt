/*
 * Wraps a downstream collector and forwards only OnAutoParkUpdated values to it; every other value
 * is dropped without reaching the downstream collector.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.ui.model.OnAutoParkUpdated
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [OnAutoParkUpdated] events. */
internal class AutoParkUpdateFilterCollector(
    private val collector: FlowCollector<in Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is OnAutoParkUpdated) {
            collector.emit(value)
        }
    }
}
