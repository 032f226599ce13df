/*
 * Wraps a source flow so that each collection passes only OnAutoParkUpdated events downstream,
 * through AutoParkUpdateFilterCollector.
 */
package com.alretra.kmp.home.presentation.parkhome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AutoParkUpdateFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<in Any>) {
        flow.collect(AutoParkUpdateFilterCollector(collector))
    }
}
