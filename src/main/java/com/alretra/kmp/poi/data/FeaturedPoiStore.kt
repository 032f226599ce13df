/*
 * Serves featured POI lists through a Store5 store keyed by a String. The fetcher calls PoiApi and
 * maps the response to FeaturedPoi models, the writer saves them in FeaturedPoiLocalDataSource,
 * and the reader streams that local data back to callers. After each successful save the writer
 * records a FEATURED_POI request time, and the validator reads that record to judge whether cached
 * data is still fresh.
 */
package com.alretra.kmp.poi.data

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.domain.pois.model.PoiDocument
import com.alretra.kmp.poi.data.local.FeaturedPoiLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.Validator

/**
 * Every Store method is delegated to the store built below, whose lambdas capture the constructor
 * parameters.
 */
@OptIn(ExperimentalStoreApi::class)
class FeaturedPoiStore(
    private val remoteDateSource: PoiApi,
    localDataSource: FeaturedPoiLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao,
) : Store<String, List<FeaturedPoi>> by StoreBuilder
    .from(
        fetcher = Fetcher.of { key: String ->
            val response: ApiResponse<List<FeaturedPoi>> =
                when (val result = remoteDateSource.fetchFeaturedPoi(key)) {
                    is ApiResponse.Success -> ApiResponse.Success(
                        result.data.map {
                            // Missing ids become empty strings. For example, fimsIds of null or []
                            // gives fimsIds "", and ["a","b"] gives "a".
                            FeaturedPoi(
                                heading = it.heading,
                                listType = it.listType,
                                poiDocuments = it.poiDocuments.map { doc ->
                                    PoiDocument(
                                        id = doc.id,
                                        fimsId = doc.fimsId.orEmpty(),
                                        fimsIds = doc.fimsIds?.firstOrNull().orEmpty(),
                                    )
                                }
                            )
                        }
                    )
                    is ApiResponse.Failure.Error -> result
                    is ApiResponse.Failure.Exception -> result
                }
            // A server error clears the cached featured POIs
            if (response is ApiResponse.Failure.Error) {
                // Only a server Error response clears the cache; a Failure.Exception leaves cached
                // rows in place. If the removal empties the table, the reader emits null rather
                // than an empty list.
                localDataSource.removeFeaturedPoi()
            }
            // On Success this returns the mapped list for Store to hand to the writer; on either
            // failure type it throws, so Store reports a fetch error and nothing is written.
            response.getOrThrow()
        },
        sourceOfTruth = SourceOfTruth.of(
            // An empty cache is reported as no data
            reader = {
                localDataSource.observeFeaturedPoi().map { if (it.isEmpty()) null else it }
            },
            writer = { key, values ->
                // Write errors are logged and otherwise ignored
                try {
                    localDataSource.insertFeaturedPoi(values)
                    // The request time is saved only after the insert returns, so a failed insert
                    // never marks old data as fresh for the validator.
                    lastRequestDao.writeLastRequestEntity(RequestEntity.FEATURED_POI)
                } catch (e: Exception) {
                    // The key is logged so the failed write can be matched to its request; the
                    // message lambda is only built when the log is emitted.
                    Logger.e(e, "StoreWriter") {
                        "[${FeaturedPoiStore::class.simpleName}] Failed to write to SourceOfTruth. Key: $key. This is non-fatal and the app will continue with cached/network data."
                    }
                }
            },
            deleteAll = {
                // Delete errors are logged and otherwise ignored
                try {
                    // The deleteAll handler clears only the POI rows and leaves the FEATURED_POI
                    // request record in place.
                    localDataSource.removeFeaturedPoi()
                } catch (e: Exception) {
                    Logger.e(e, "StoreWriter") {
                        "[${FeaturedPoiStore::class.simpleName}] Failed to deleteAll from SourceOfTruth."
                    }
                }
            }
        )
    )
    .validator(
        validator = Validator.by {
            // The Boolean returned here tells Store whether to trust the cached list. It depends
            // on the time the writer stored for FEATURED_POI, the session DAO and the
            // "featured_poi" key.
            isCacheValid(
                lastRequestDao.getLastUpdated(RequestEntity.FEATURED_POI),
                sessionManagerDao,
                "featured_poi",
            )
        }
    )
    .build()
