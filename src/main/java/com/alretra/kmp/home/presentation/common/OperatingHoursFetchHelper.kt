package com.alretra.kmp.home.presentation.common

import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Shared logic for fetching operating hours for primary park + related (remote-config) parks.
 */
object OperatingHoursFetchHelper {

    /**
     * For the given primary park, resolve related park IDs from remote config, then fetch
     * operating hours for each, in chunks of three, waiting for the first response with data.
     *
     * @param repository PoiRepository
     * @param helper RemoteConfigHelper
     * @param parkId Primary park ID
     * @param timestamp The day to fetch, as epoch millis, passed to each repository call
     * @param fetchTiles Passed to each repository call; if true, the primary park is fetched as well.
     */
    suspend fun fetchForPrimaryAndRelated(
        repository: PoiRepository,
        helper: RemoteConfigHelper,
        parkId: String,
        timestamp: Long,
        fetchTiles: Boolean
    ) {
        val parkHourAvailability = helper.getParkHourAvailability()
        val parkSettings = parkHourAvailability?.parkHourSettings?.get(parkId)

        // Blank IDs and the literal text "null" are dropped, so neither is ever requested.
        val relatedParkIds = parkSettings?.otherParks
            ?.mapNotNull { it.fimsId?.trim()?.takeIf { id -> id.isNotEmpty() && id != "null" } }
            ?: emptyList()

        val allParkIds = buildList {
            // The primary park is requested only when fetchTiles is true; distinct() also removes
            // related IDs that repeat it.
            if (fetchTiles && parkId.isNotEmpty()) add(parkId)
            addAll(relatedParkIds)
        }.distinct()

        if (allParkIds.isEmpty()) return

        coroutineScope {
            // Up to three calls run at once, and each chunk waits for the previous one to finish,
            // so seven IDs run as 3, 3, then 1.
            allParkIds.chunked(3).forEach { chunk ->
                chunk.map { chunkParkId ->
                    async {
                        try {
                            // Collection stops at the first emission with non-null dataOrNull(); a flow
                            // that ends without one yields null.
                            repository.observeOperatingHours(
                                chunkParkId,
                                fetchTiles,
                                timestamp
                            ).firstOrNull { it.dataOrNull() != null }
                        } catch (_: Throwable) {
                            // Ignore errors so one failing call does not affect the others
                        }
                    }
                }.awaitAll()
            }
        }
    }
}
