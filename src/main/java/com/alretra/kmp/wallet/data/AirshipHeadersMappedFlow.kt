/*
 * Adapts a flow of stored header rows into header models by converting each emitted list row by
 * row. An empty list is emitted as null, so having no rows stays distinct from a list of headers.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.AirshipHeaderTable
import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirshipHeadersMappedFlow(
    private val flow: Flow<List<AirshipHeaderTable>>
) : Flow<List<AirshipHeaderData>?> {
    override suspend fun collect(collector: FlowCollector<List<AirshipHeaderData>?>) {
        // Each upstream list produces exactly one emission, and a null row description becomes an
        // empty string.
        flow.collect { tables ->
            collector.emit(
                if (tables.isEmpty()) null
                else tables.map { header ->
                    AirshipHeaderData(
                        id = header.id,
                        description = header.description.orEmpty()
                    )
                }
            )
        }
    }
}
