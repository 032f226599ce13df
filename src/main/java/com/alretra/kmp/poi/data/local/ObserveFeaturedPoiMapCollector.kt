/*
 * Sits between the query's row flow and a downstream collector, turning each emitted batch of rows
 * into FeaturedPoi values before passing it on.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.FeaturedPois
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.domain.pois.model.PoiDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

class ObserveFeaturedPoiMapCollector(
    private val collector: FlowCollector<List<FeaturedPoi>>
): FlowCollector<List<FeaturedPois>> {
    override suspend fun emit(value: List<FeaturedPois>) {
        val featuredPois = value.map {
            // A null column, or JSON that decodes to null, gives an empty document list. Malformed
            // JSON makes decodeFromString throw, and the exception reaches whoever is collecting.
            FeaturedPoi(
                heading = it.heading,
                listType = it.listType,
                poiDocuments = it.poiDocuments?.let { poiDocument ->
                    JsonUtil.json.decodeFromString(
                        ListSerializer(PoiDocument.serializer()).nullable,
                        poiDocument
                    )
                } ?: emptyList())
        }
        collector.emit(featuredPois)
    }
}
