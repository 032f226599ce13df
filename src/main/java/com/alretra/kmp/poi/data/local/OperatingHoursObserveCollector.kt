package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.OperatingHours
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.poi.domain.toOperatingHoursDomain
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each row to exactly one domain value, with no filtering; no row (an empty day) to null.
 */
class OperatingHoursObserveCollector(
    private val collector: FlowCollector<OperatingHoursDomain?>,
) : FlowCollector<OperatingHours?> {

    override suspend fun emit(value: OperatingHours?) {
        collector.emit(value?.toOperatingHoursDomain())
    }
}
