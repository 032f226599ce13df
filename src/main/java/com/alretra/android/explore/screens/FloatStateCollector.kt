/*
 * Copies each value a flow emits into a Compose float state.
 */
package com.alretra.android.explore.screens

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

class FloatStateCollector<T>(
    private val state: MutableFloatState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a Number, and every numeric type is converted to Float here.
        state.floatValue = (value as Number).toFloat()
    }
}
