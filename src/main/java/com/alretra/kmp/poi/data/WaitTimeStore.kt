/*
 * Provides a Store5 store of POI wait times keyed by park id, backed by the remote API and a local
 * cache. The fetcher flattens the API response into one list and records the request time. The
 * source of truth writes that list with an expiry at the end of the local day and reads it back. A
 * validator checks the last recorded request time against the session data to decide whether the
 * cached list is still usable. All reads and clears are handed to the private built store.
 */
package com.alretra.kmp.poi.data

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import com.alretra.kmp.core.domain.pois.model.WaitTime
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.poi.data.local.WaitTimeLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toInstant
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.Validator

/**
 * Implements Store itself but keeps no logic in its overrides; behaviour lives in the private
 * store, so callers depend only on the Store interface.
 */
class WaitTimeStore(
    val remoteDateSource: PoiApi,
    localDateSource: WaitTimeLocalDataSource,
    val dateTimeProvider: DateTimeProvider,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao
) : Store<String, List<PoiWaitTimes>> {

    /**
     * Fetched lists go through the writer and reach callers through the reader; the reader maps an
     * empty local list to null so Store treats it as missing data rather than as a valid empty
     * result.
     */
    private val store: Store<String, List<PoiWaitTimes>> = StoreBuilder.from(
        fetcher = Fetcher.of { parkId: String ->
            val response = remoteDateSource.fetchPoiWaitTime(parkId)
            // Flattens every venue's details into one list. Each item takes its venue id from its
            // venue. Failures pass through unchanged.
            val mappedResponse: ApiResponse<List<PoiWaitTimes>> = when (response) {
                is ApiResponse.Success -> ApiResponse.Success(
                    response.data.venue.flatMap { venue ->
                        venue.details.map { detail ->
                            PoiWaitTimes(
                                venueId = venue.venueId,
                                poiId = detail.id,
                                fimsId = detail.fimsId,
                                name = detail.name,
                                regularWaitTimes = WaitTime(
                                    createdDateTime = detail.regularWaitTime.createdDateTime,
                                    waitTime = detail.regularWaitTime.waitTime
                                ),
                                fastLaneWaitTimes = WaitTime(
                                    createdDateTime = detail.fastlaneWaitTime.createdDateTime,
                                    waitTime = detail.fastlaneWaitTime.waitTime
                                ),
                                isFastLane = detail.isFastLane
                            )
                        }
                    }
                )
                is ApiResponse.Failure.Error -> response
                is ApiResponse.Failure.Exception -> response
            }
            // On an Error or Exception response getOrThrow throws, so the request time below is
            // written only after a successful mapping.
            mappedResponse.getOrThrow()
                .also {
                    // The writer records the same entity again after inserting, so the time is
                    // written twice on a full success.
                    lastRequestDao.writeLastRequestEntity(RequestEntity.WAIT_TIMES)
                }
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { parkId: String ->
                localDateSource.observeParkWaitTime()
                    .map { waitTimes -> if (waitTimes.isEmpty()) null else waitTimes }
            },
            writer = { parkId: String, waitTimes: List<PoiWaitTimes> ->
                try {
                    // The time comes from the injected provider rather than the clock directly, so
                    // the expiry follows whatever that provider returns.
                    val now = dateTimeProvider.now()
                    // The day boundary is taken in the device's default zone, so the expiry
                    // depends on where the device is.
                    val timeZone = TimeZone.currentSystemDefault()
                    // Cached wait times expire at the end of the current day.
                    val endOfDay = now
                        .toLocalDateTime(timeZone)
                        .let {
                            // For example, a call at 14:30 local time gives 23:59:59.999999999 on
                            // that same date, which becomes epoch milliseconds ending in 999.
                            LocalDateTime(
                                year = it.year,
                                month = it.month,
                                day = it.day,
                                hour = 23,
                                minute = 59,
                                second = 59,
                                nanosecond = 999_999_999
                            )
                        }
                        .toInstant(timeZone)
                        .toEpochMilliseconds()

                    // The expiry in milliseconds is stored alongside the list.
                    localDateSource.insertParkWaitTime(waitTimes, endOfDay)
                    // Written only after the insert succeeds; if the insert throws, the catch
                    // skips this line.
                    lastRequestDao.writeLastRequestEntity(RequestEntity.WAIT_TIMES)
                } catch (e: Exception) {
                    // The exception is logged and not rethrown, so a failed write leaves the
                    // fetched data unsaved without failing the writer call.
                    Logger.e(
                        "[${WaitTimeStore::class.simpleName}] Failed to write to SourceOfTruth. Key: $parkId" +
                            ". This is non-fatal and the app will continue with cached/network data.",
                        e,
                        "StoreWriter"
                    )
                }
            },
            deleteAll = {
                try {
                    // Removes all cached wait times; no key is involved.
                    localDateSource.removeParkWaitTime()
                } catch (e: Exception) {
                    // Failures are logged and swallowed, the same way as in the writer.
                    Logger.e(
                        "[${WaitTimeStore::class.simpleName}] Failed to deleteAll from SourceOfTruth.",
                        e,
                        "StoreWriter"
                    )
                }
            }
        )
    ).validator(
        Validator.by {
            // The cached item itself is ignored; validity rests only on the WAIT_TIMES timestamp
            // and the session data, checked under the "wait_times" name.
            isCacheValid(
                lastRequestDao.getLastUpdated(RequestEntity.WAIT_TIMES),
                sessionManagerDao,
                "wait_times"
            )
        }
    ).build()

    /**
     * The request's own settings, such as refresh or skipping the cache, decide whether the
     * fetcher runs.
     */
    override fun stream(request: StoreReadRequest<String>): Flow<StoreReadResponse<List<PoiWaitTimes>>> =
        store.stream(request)

    override suspend fun clear(key: String) = store.clear(key)

    /**
     * The opt-in annotation matches the experimental clear-all of Store, which this override
     * calls.
     */
    @ExperimentalStoreApi
    override suspend fun clear() {
        store.clear()
    }
}
