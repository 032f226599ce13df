/*
 * Exposes a Favourites response flow without Loading states by collecting the source through a
 * SkipLoadingFavouritesCollector.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.favourite.model.Favourites
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingFavouritesFlow(
    private val flow: Flow<StoreReadResponse<Favourites>>
) : Flow<StoreReadResponse<Favourites>> {
    /**
     * Each collect call builds a new filtering collector and re-collects the source flow, so
     * separate collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<StoreReadResponse<Favourites>>) =
        flow.collect(SkipLoadingFavouritesCollector(collector))
}
