package com.alretra.kmp.poi.data

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.poi.data.local.PoiLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi
import com.alretra.kmp.poi.domain.toPoiDomains
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.Validator

/**
 * Adds no behaviour of its own: stream and clear go straight to the inner store built in init.
 */
class PoiStore(
    remoteDateSource: PoiApi,
    localDateSource: PoiLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao
) : Store<String, List<PoiDomain>> {

    private val store: Store<String, List<PoiDomain>>
    val remoteApi: PoiApi = remoteDateSource

    /**
     * Initializes the [Store] with a [Fetcher], a [SourceOfTruth] and a [Validator].
     *
     * The [Fetcher] uses the remote data source to fetch data and maps a successful
     * response to a list of [PoiDomain].
     *
     * The [SourceOfTruth] reads from and writes to the local data source. An empty stored list
     * is read as missing data. Writes also record the time of the last POI request; failed
     * writes and deletes are logged instead of thrown.
     *
     * The [Validator] checks the cached data through [isCacheValid], using the last
     * POI request time and the session manager.
     */
    init {
        // The validator ignores the stored list, so the decision rests only on the last POI
        // request time and the session state.
        store = StoreBuilder.from(
            fetcher = Fetcher.of { key: String ->
                val result: ApiResponse<List<PoiDomain>> = when (val response = remoteDateSource.fetchPoi(key)) {
                    is ApiResponse.Success -> ApiResponse.Success(response.data.toPoiDomains(), null)
                    is ApiResponse.Failure.Error -> response
                    is ApiResponse.Failure.Exception -> response
                }
                // Error and Exception responses throw here, so a failed fetch reaches the stream
                // as an error and nothing is written to the local source.
                result.getOrThrow()
            },

            sourceOfTruth = SourceOfTruth.of(
                reader = { key: String ->
                    localDateSource.observePoi(key).map { pois -> pois.ifEmpty { null } }
                },
                writer = { key: String, input: List<PoiDomain> ->
                    try {
                        // The key is not passed on; it is only used in the failure log below.
                        localDateSource.insertPoi(pois = input)
                        // Runs only after the insert succeeds, so a failed insert leaves the
                        // previous request time in place.
                        lastRequestDao.writeLastRequestEntity(RequestEntity.POI)
                    } catch (e: Exception) {
                        // The exception is swallowed, so a failed write never fails the stream.
                        Logger.e(
                            e,
                            "StoreWriter"
                        ) {
                            val name = PoiStore::class.simpleName
                            "[$name] Failed to write to SourceOfTruth. Key: $key. This is non-fatal and the app will continue with cached/network data."
                        }
                    }
                },
                deleteAll = {
                    try {
                        // As with writes, a failed delete is logged and not rethrown.
                        localDateSource.removePoi()
                    } catch (e: Exception) {
                        Logger.e(
                            e,
                            "StoreWriter"
                        ) {
                            val name = PoiStore::class.simpleName
                            "[$name] Failed to deleteAll from SourceOfTruth."
                        }

                    }
                }
            )
        ).validator(Validator.by { _: List<PoiDomain> ->
            isCacheValid(
                timestamp = lastRequestDao.getLastUpdated(RequestEntity.POI),
                sessionManagerDao = sessionManagerDao,
                serviceCacheType = "pois"
            )
        }).build()
    }

    /**
     * The opt-in mirrors the experimental marker on the Store API's clear.
     */
    @ExperimentalStoreApi
    override suspend fun clear() = store.clear()

    override fun stream(request: StoreReadRequest<String>) = store.stream(request)

    override suspend fun clear(key: String) = store.clear(key)
}
