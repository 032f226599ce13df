/*
 * Holds the latest Store5 read responses for featured points of interest, points of interest,
 * events and favourites. Every field defaults to null, so an instance can be built before each
 * source has emitted, and readers must handle missing responses.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import com.alretra.kmp.core.domain.event.model.Event
import com.alretra.kmp.core.domain.favourite.model.Favourites
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import org.mobilenativefoundation.store.store5.StoreReadResponse

data class FeaturedEventCombinedResult(
    val featuredPoiResponse: StoreReadResponse<List<FeaturedPoi>>? = null,
    val poiResponse: StoreReadResponse<List<PoiDomain>>? = null,
    val eventResponse: StoreReadResponse<List<Event>>? = null,
    val favouriteResponse: StoreReadResponse<Favourites>? = null,
)
