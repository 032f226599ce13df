/*
 * Turns each list of favourite POI rows from the upstream flow into one Favourites value, with
 * every poiId as a favourite and ids starting "PARK-" also as parks.
 */
package com.alretra.kmp.favourite.data

import com.alretra.kmp.core.db.FavouritePoi
import com.alretra.kmp.core.domain.favourite.model.Favourites
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavouriteMappedFlow(
    private val upstream: Flow<List<FavouritePoi>>
) : Flow<Favourites> {
    override suspend fun collect(collector: FlowCollector<Favourites>) {
        upstream.collect { poisList ->
            val favourites = Favourites(
                favourites = poisList.map { it.poiId },
                parks = poisList.map { it.poiId }.filter { it.startsWith("PARK-") }
            )
            // Emitting inside the upstream collect gives exactly one Favourites per row list.
            collector.emit(favourites)
        }
    }
}
