/*
 * Adapts the row flow to a domain flow: each collect starts a fresh collection of the query flow
 * and routes every batch through a new ObserveFeaturedPoiMapCollector.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.db.FeaturedPois
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveFeaturedPoiMapFlow(
    private val query: Flow<List<FeaturedPois>>
): Flow<List<FeaturedPoi>> {
    override suspend fun collect(collector: FlowCollector<List<FeaturedPoi>>) {
        query.collect(ObserveFeaturedPoiMapCollector(collector))
    }
}
