/*
 * Serves a park's points of interest, wait times, venue statuses, featured lists and operating
 * hours. The observe methods stream Store5 responses on the IO dispatcher. Only operating hours
 * can ask for a refresh, and their key also carries a timestamp. fetchPoiDetails calls the API
 * directly, and fetchOperatingHours reads the local database. refresh empties all five stores,
 * while syncPois fetches four of them again for the home park.
 */
package com.alretra.kmp.poi.data

import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase
import com.alretra.kmp.poi.data.remote.PoiApi
import com.alretra.kmp.poi.domain.toPoiDomains
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Reads each kind of park data through its store: cached first, fetched from the back end when
 * the store's validator finds the cache stale.
 */
class DefaultPoiRepository(
    private val api: PoiApi,
    private val dispatcherProvider: DispatcherProvider,
    private val poiStore: PoiStore,
    private val waitTimeStore: WaitTimeStore,
    private val venueStatusStore: VenueStatusStore,
    private val featuredPoiStore: FeaturedPoiStore,
    private val operatingHoursStore: OperatingHoursStore,
    private val parkRepository: ParkRepository,
    private val operatingHoursLocalDatabase: OperatingHoursLocalDatabase,
) : PoiRepository {

    /**
     * With refresh = false the store serves what it holds and fetches only when it holds nothing
     * valid; flowOn moves the store's work onto the IO dispatcher while the caller keeps
     * collecting on its own context.
     */
    override fun observePois(parkId: String): Flow<StoreReadResponse<List<PoiDomain>>> =
        poiStore.stream(StoreReadRequest.cached(parkId, refresh = false)).flowOn(dispatcherProvider.io)

    override fun observeFeaturedPois(parkId: String): Flow<StoreReadResponse<List<FeaturedPoi>>> =
        featuredPoiStore.stream(StoreReadRequest.cached(parkId, refresh = false)).flowOn(dispatcherProvider.io)

    override fun observeVenueStatuses(parkId: String): Flow<StoreReadResponse<List<PoiVenueStatus>>> =
        venueStatusStore.stream(StoreReadRequest.cached(parkId, refresh = false)).flowOn(dispatcherProvider.io)

    /**
     * The key pairs park and timestamp, so the same park read with two different timestamps is
     * cached as two entries; forceRefresh = true makes the store fetch after emitting the cached
     * value.
     */
    override fun observeOperatingHours(
        parkId: String,
        forceRefresh: Boolean,
        timestamp: Long,
    ): Flow<StoreReadResponse<OperatingHoursDomain>> = operatingHoursStore
        .stream(StoreReadRequest.cached(OperatingHoursRequest(parkId, timestamp), refresh = forceRefresh))
        .flowOn(dispatcherProvider.io)

    override fun observeWaitTimes(parkId: String): Flow<StoreReadResponse<List<PoiWaitTimes>>> =
        waitTimeStore.stream(StoreReadRequest.cached(parkId, refresh = false)).flowOn(dispatcherProvider.io)

    /**
     * The park's POIs straight from the back end, bypassing the cache.
     */
    override suspend fun fetchPoiDetails(parkId: String): ApiResponse<List<PoiDomain>> =
        withContext(dispatcherProvider.io) {
            // mapSuccess converts only a success payload with toPoiDomains; error and exception
            // responses pass through unchanged.
            api.fetchPoi(parkId).mapSuccess { toPoiDomains() }
        }

    /**
     * The stored days of one month, as kept by [observeOperatingHours].
     */
    override fun fetchOperatingHours(year: Int, month: Int): Flow<List<OperatingHoursDomain>> =
        operatingHoursLocalDatabase.fetchOperatingHours(year, month)

    /**
     * clear() belongs to the experimental Store API, hence the opt-in; after refresh each store
     * holds nothing, so the next observe call for any park fetches again.
     */
    @OptIn(ExperimentalStoreApi::class)
    override suspend fun refresh() {
        poiStore.clear()
        waitTimeStore.clear()
        venueStatusStore.clear()
        featuredPoiStore.clear()
        operatingHoursStore.clear()
    }

    /**
     * Fetches the selected park's POIs, wait times, venue statuses and featured lists anew.
     */
    override suspend fun syncPois() {
        // Without a home park nothing is synced. Each fresh request skips the cache, and first
        // suspends until the first non-Loading response, data or error, then stops collecting; the
        // four fetches therefore run one after another, and an error in one does not stop the
        // next. Operating hours are not synced here.
        val parkId = parkRepository.getHomeParkNonFlow()?.parkId ?: return
        poiStore.stream(StoreReadRequest.fresh(parkId)).first { it !is StoreReadResponse.Loading }
        waitTimeStore.stream(StoreReadRequest.fresh(parkId)).first { it !is StoreReadResponse.Loading }
        venueStatusStore.stream(StoreReadRequest.fresh(parkId)).first { it !is StoreReadResponse.Loading }
        featuredPoiStore.stream(StoreReadRequest.fresh(parkId)).first { it !is StoreReadResponse.Loading }
    }
}
