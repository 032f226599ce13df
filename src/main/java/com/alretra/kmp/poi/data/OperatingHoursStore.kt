/*
 * Builds a Store5 cache of a park's operating hours, keyed by OperatingHoursRequest. A fetcher
 * loads hours from PoiApi. A source of truth saves them in OperatingHoursLocalDatabase and records
 * a RequestEntity.HOURS timestamp, which the validator later reads to decide whether a cached day
 * is still usable. All three parts are wired once in init, and the public Store methods forward to
 * the built store. When the requested date is the reference day, the fetcher sends two requests at
 * once, using dateFormatDmy and dateFormatYmd, and merges their results per date; any other day
 * uses only the dateFormatYmd request.
 */
package com.alretra.kmp.poi.data

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.pois.model.Operating
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.domain.pois.model.Show
import com.alretra.kmp.core.domain.pois.model.Venue
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase
import com.alretra.kmp.poi.data.remote.PoiApi
import com.alretra.kmp.poi.domain.toOperatingHoursDomainList
import com.skydoves.sandwich.getOrThrow
import com.skydoves.sandwich.mapSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.Validator

/**
 * Implements Store by delegating to a private inner store, so callers reach only stream and clear,
 * while the fetcher, source of truth and validator stay inside init.
 */
class OperatingHoursStore(
    remoteDateSource: PoiApi,
    localDateSource: OperatingHoursLocalDatabase,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao,
) : Store<OperatingHoursRequest, OperatingHoursDomain> {
    /**
     * Assigned exactly once, at the end of init, after the fetcher, source of truth and validator
     * exist.
     */
    private val store: Store<OperatingHoursRequest, OperatingHoursDomain>
    private val remoteApi = remoteDateSource

    init {
        // Used only to prefix the log messages written by the writer and deleteAll handlers.
        val className = OperatingHoursStore::class.simpleName

        val fetcher =
            Fetcher.of { request: OperatingHoursRequest ->
                val requestDate =
                    Instant.fromEpochMilliseconds(request.currentDate)
                        .toLocalDateTime(TimeZone.currentSystemDefault())
                        .date
                // Both dates are taken in the system time zone, so the reference day can lag the
                // calendar. For example, if getThreeHoursAgoMillis returns an instant at 23:00 of
                // the previous day, a request for that previous date takes the merging branch.
                val threeHoursAgoTime =
                    Instant.fromEpochMilliseconds(DateTimeUtils.getThreeHoursAgoMillis())
                        .toLocalDateTime(TimeZone.currentSystemDefault())
                        .date

                // For the current day, the daily and the monthly responses are fetched and merged per date
                if (requestDate == threeHoursAgoTime) {
                    // coroutineScope lets both asyncs run concurrently. If either getOrThrow
                    // throws, the scope cancels the other request and the exception fails the
                    // whole fetch.
                    coroutineScope {
                        val specificDeferred =
                            async {
                                remoteApi.fetchOperatingHours(
                                    request.parkId,
                                    DateTimeUtils.formatEpochDate(request.currentDate, DateTimeUtils.dateFormatDmy),
                                ).mapSuccess {
                                    // getOrThrow unwraps the mapped list on success and throws on
                                    // an error or exception response, so no partial result is
                                    // returned.
                                    dates.toOperatingHoursDomainList(request.parkId)
                                }.getOrThrow()
                            }
                        val monthlyDeferred =
                            async {
                                remoteApi.fetchOperatingHours(
                                    request.parkId,
                                    DateTimeUtils.formatEpochDate(request.currentDate, DateTimeUtils.dateFormatYmd),
                                ).mapSuccess {
                                    dates.toOperatingHoursDomainList(request.parkId)
                                }.getOrThrow()
                            }

                        val specific = specificDeferred.await()
                        val monthly = monthlyDeferred.await()

                        // If one response has no dates, the other is returned unmerged; if both
                        // are empty, the result is an empty list.
                        if (specific.isEmpty()) return@coroutineScope monthly
                        if (monthly.isEmpty()) return@coroutineScope specific

                        // associateBy keeps the last entry when a response repeats a date.
                        val specificMap = specific.associateBy { it.date }
                        val monthlyMap = monthly.associateBy { it.date }

                        // The union keeps daily dates first, then the monthly-only dates, each in
                        // response order; each date appears once.
                        specificMap.keys.plus(monthlyMap.keys).map { date ->
                            val dailyEntry = specificMap[date]
                            val monthlyEntry = monthlyMap[date]
                            if (dailyEntry == null && monthlyEntry != null) {
                                monthlyEntry
                            } else if (dailyEntry != null && monthlyEntry == null) {
                                dailyEntry
                            } else {
                                // Reached only when both sources have the date, because every key
                                // comes from one of the two maps.
                                val dailyEntry =
                                    requireNotNull(specificMap[date]) {
                                        "Daily entry unexpectedly null for date=$date"
                                    }
                                val monthlyEntry =
                                    requireNotNull(monthlyMap[date]) {
                                        "Monthly entry unexpectedly null for date=$date"
                                    }
                                // The park counts as closed only if both sources say so, while
                                // isBuyOut below is true if either source says so.
                                OperatingHoursDomain(
                                    date = date,
                                    isParkClosed = dailyEntry.isParkClosed && monthlyEntry.isParkClosed,
                                    venues =
                                        (dailyEntry.venues + monthlyEntry.venues)
                                            .groupBy { it.venueId }
                                            .map { (_, list) ->
                                                val first = list.first()
                                                // Venues are grouped by venueId, and name and id
                                                // come from the first, daily, copy. Hours are
                                                // deduplicated by trimmed description or itemID, and
                                                // associateBy keeps the last match, so monthly
                                                // values win. For example, daily "Open " and monthly
                                                // "Open" collapse into the monthly item.
                                                Venue(
                                                    venueId = first.venueId,
                                                    venueName = first.venueName,
                                                    assignmentHours =
                                                        list.flatMap { it.assignmentHours }
                                                            .associateBy { it.assignmentDescription.trim() }
                                                            .values
                                                            .toList(),
                                                    detailHours =
                                                        list.flatMap { it.detailHours }
                                                            .associateBy { it.itemID }
                                                            .values
                                                            .toList(),
                                                )
                                            },
                                    shows =
                                        (dailyEntry.shows + monthlyEntry.shows)
                                            .groupBy { it.showId }
                                            .map { (_, list) ->
                                                val first = list.first()
                                                // Shows merge like venues, but items are keyed on
                                                // the trimmed location and description pair, so the
                                                // monthly item wins on a match.
                                                Show(
                                                    showId = first.showId,
                                                    extLocationID = first.extLocationID,
                                                    showName = first.showName,
                                                    items =
                                                        list.flatMap { it.items }
                                                            .associateBy { Pair(it.assignmentLocation.trim(), it.assignmentDescription.trim()) }
                                                            .values
                                                            .toList(),
                                                )
                                            },
                                    operatingHourEvents =
                                        (dailyEntry.operatingHourEvents + monthlyEntry.operatingHourEvents)
                                            .distinctBy { Pair(it.eventId, it.extLocationID) },
                                    operatings =
                                        when {
                                            // When both sources have operatings, only the daily
                                            // list is kept, and the monthly one is dropped rather
                                            // than merged.
                                            dailyEntry.operatings.isNotEmpty() && monthlyEntry.operatings.isNotEmpty() ->
                                                dailyEntry.operatings

                                            dailyEntry.operatings.isNotEmpty() ->
                                                dailyEntry.operatings

                                            monthlyEntry.operatings.isNotEmpty() ->
                                                monthlyEntry.operatings

                                            else -> emptyList()
                                        }.groupBy { Pair(it.operatingTypeId, it.originParkId) }
                                            .map { (key, value) ->
                                                Operating(
                                                    operatingTypeId = key.first,
                                                    originParkId = key.second,
                                                    operatingTypeName = value.first().operatingTypeName,
                                                    items = value.flatMap { it.items }.associateBy { it.assignmentDisplayName.trim() }.values.toList(),
                                                )
                                            },
                                    isBuyOut = dailyEntry.isBuyOut || monthlyEntry.isBuyOut,
                                )
                            }
                        }
                    }
                } else {
                    // Dates other than the reference day come from the single dateFormatYmd
                    // request, without merging.
                    remoteApi.fetchOperatingHours(
                        request.parkId,
                        DateTimeUtils.formatEpochDate(request.currentDate, DateTimeUtils.dateFormatYmd),
                    ).mapSuccess {
                        dates.toOperatingHoursDomainList(request.parkId)
                    }.getOrThrow()
                }
            }

        // The timestamp is written only after the insert succeeds. If the insert throws, the old
        // timestamp stays in place, so the validator keeps judging freshness from the previous
        // successful write.
        val writer: suspend (
            OperatingHoursRequest,
            List<OperatingHoursDomain>,
        ) -> Unit =
            { key, value ->
                try {
                    localDateSource.insertOrUpdateOperatingHours(value)
                    lastRequestDao.writeLastRequestEntity(RequestEntity.HOURS)
                } catch (e: Exception) {
                    // The exception is logged and swallowed, so a failed database write does not
                    // fail the store read that triggered it.
                    Logger.e("${"[$className] Failed to write to SourceOfTruth. Key: $key. This is non-fatal and the app will continue with cached/network data."}", e, "StoreWriter")
                }
            }
        // Reads are served from localDateSource.getOperatingHours for the request, and each
        // fetched list is passed to the writer as a whole.
        val sourceOfTruth: SourceOfTruth<OperatingHoursRequest, List<OperatingHoursDomain>, OperatingHoursDomain> =
            SourceOfTruth.of(
                reader = localDateSource::getOperatingHours,
                writer = writer,
                deleteAll = {
                    try {
                        // Failures are logged and swallowed in the same way as in the writer.
                        localDateSource.removeOperatingHours()
                    } catch (e: Exception) {
                        Logger.e("${"[$className] Failed to deleteAll from SourceOfTruth."}", e, "StoreWriter")
                    }
                },
            )
        // The store runs the validator on each cached item; when it returns false, the store
        // fetches from the network again.
        store =
            StoreBuilder.from(
                fetcher = fetcher,
                sourceOfTruth = sourceOfTruth,
            )
                .validator(
                    Validator.by { cachedOperatingHoursItem: OperatingHoursDomain ->
                        val lastHoursUpdate = lastRequestDao.getLastUpdated(RequestEntity.HOURS)
                        // The cached date must match this string exactly in MM/dd/yyyy form, or
                        // the item falls to isCacheValid. For the reference day, a timestamp of 0
                        // is invalid, and an update 90000 ms ago is valid because it is below the
                        // 120000 ms limit.
                        val today = formatTimestamp(DateTimeUtils.getThreeHoursAgoMillis(), "MM/dd/yyyy")
                        // Entries for the current day stay valid for two minutes only
                        if (cachedOperatingHoursItem.date == today) lastHoursUpdate != 0L && (Clock.System.now().toEpochMilliseconds() - lastHoursUpdate < 2 * 60 * 1000) else isCacheValid(lastHoursUpdate, sessionManagerDao, "hours")
                    },
                )
                .build()
    }

    /**
     * Forwards the read request unchanged, so the caller's StoreReadRequest settings decide
     * whether the cache or the network is used.
     */
    override fun stream(request: StoreReadRequest<OperatingHoursRequest>): Flow<StoreReadResponse<OperatingHoursDomain>> {
        return store.stream(request)
    }

    /**
     * Forwards the clear of a single key to the inner store.
     */
    override suspend fun clear(key: OperatingHoursRequest) {
        store.clear(key)
    }

    /**
     * Forwards the clear of every key and keeps the experimental opt-in that the Store API
     * requires.
     */
    @ExperimentalStoreApi
    override suspend fun clear() {
        store.clear()
    }
}
