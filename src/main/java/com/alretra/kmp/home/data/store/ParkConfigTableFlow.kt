/*
 * Wraps a flow of optional park config rows so that collectors receive decoded ParkConfig values,
 * using ParkConfigTableCollector for the conversion.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.db.ParkConfigTable
import com.alretra.kmp.core.domain.home.ParkConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParkConfigTableFlow(
    private val upstream: Flow<ParkConfigTable?>
) : Flow<ParkConfig?> {

    override suspend fun collect(collector: FlowCollector<ParkConfig?>) {
        upstream.collect(ParkConfigTableCollector(collector))
    }
}
