/*
 * Applies the same Loading filter as SkipLoadingCollector, fixed to Favourites responses;
 * SkipLoadingFavouritesFlow wraps its downstream collector in it.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.favourite.model.Favourites
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingFavouritesCollector(
    private val collector: FlowCollector<StoreReadResponse<Favourites>>
) : FlowCollector<StoreReadResponse<Favourites>> {
    override suspend fun emit(value: StoreReadResponse<Favourites>) {
        // Loading is dropped, and Data, Error and other variants pass through unchanged, in source
        // order.
        if (value !is StoreReadResponse.Loading) {
            collector.emit(value)
        }
    }
}
