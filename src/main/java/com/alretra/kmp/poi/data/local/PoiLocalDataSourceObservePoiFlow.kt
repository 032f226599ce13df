/*
 * Adapts the raw POI row flow into a flow of PoiDomain lists, mapping rows on collection.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.Pois
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoiLocalDataSourceObservePoiFlow (private val upstream: Flow<List<Pois>>) : Flow<List<PoiDomain>> {
    /**
     * Each collect starts a new upstream collection, so each collector runs its own query.
     */
    override suspend fun collect(collector: FlowCollector<List<PoiDomain>>) {
        upstream.collect(PoiLocalDataSourceObservePoiCollector(collector))
    }
}
