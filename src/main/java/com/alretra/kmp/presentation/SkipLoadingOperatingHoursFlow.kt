package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Each collect re-collects the source, and every response passes through
 * SkipLoadingCollector before reaching the caller's collector.
 */
class SkipLoadingOperatingHoursFlow(
    private val source: Flow<StoreReadResponse<out OperatingHoursDomain>>
) : Flow<StoreReadResponse<out OperatingHoursDomain>> {
    override suspend fun collect(collector: FlowCollector<StoreReadResponse<out OperatingHoursDomain>>) {
        source.collect(SkipLoadingCollector(collector))
    }
}
