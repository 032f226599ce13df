/*
 * Bundles six Store5 read responses the home screen uses together: favourites, points of interest,
 * wait times, venue statuses, featured points of interest and events. Unlike
 * FeaturedEventCombinedResult, every field is required and non-null, so an instance exists only
 * once each source has given a response, which may still be a loading or error response.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import com.alretra.kmp.core.domain.event.model.Event
import com.alretra.kmp.core.domain.favourite.model.Favourites
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import org.mobilenativefoundation.store.store5.StoreReadResponse

data class HomeScreenCombinedResult(
    val favouriteResponse: StoreReadResponse<Favourites>,
    val poiResponse: StoreReadResponse<List<PoiDomain>>,
    val waitTimeResponse: StoreReadResponse<List<PoiWaitTimes>>,
    val venueStatus: StoreReadResponse<List<PoiVenueStatus>>,
    val featuredPoiResponse: StoreReadResponse<List<FeaturedPoi>>,
    val eventResponse: StoreReadResponse<List<Event>>,
)
