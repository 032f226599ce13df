/*
 * Wraps a query flow of stored rows so that each collection collects that query through an
 * OperatingHoursFetchCollector, which turns every emitted row list into that month's domain
 * values.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.OperatingHours
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OperatingHoursFetchFlow(
    private val query: Flow<List<OperatingHours>>,
    private val year: Int,
    private val month: Int,
): Flow<List<OperatingHoursDomain>> {

    override suspend fun collect(collector: FlowCollector<List<OperatingHoursDomain>>) {
        query.collect(
            OperatingHoursFetchCollector(
                collector = collector,
                year = year,
                month = month
            )
        )
    }
}
