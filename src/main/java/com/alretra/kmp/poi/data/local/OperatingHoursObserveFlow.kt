/*
 * Adapts the nullable single-row flow of one day into a flow of domain values by collecting it
 * through an OperatingHoursObserveCollector, so a missing row reaches collectors as null.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.OperatingHours
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OperatingHoursObserveFlow(
    private val query: Flow<OperatingHours?>,
) : Flow<OperatingHoursDomain?> {

    override suspend fun collect(
        collector: FlowCollector<OperatingHoursDomain?>,
    ) {
        query.collect(
            OperatingHoursObserveCollector(
                collector = collector,
            )
        )
    }
}
