/*
 * Refreshes the park-status component in two passes while holding configMutex. The first pass
 * reads the selected park's cached operating hours. The second pass runs only if remote config
 * lists related parks with usable ids. It has OperatingHoursFetchHelper fetch hours for the
 * primary and related parks, then reads the same flow again. Each pass takes the first Data
 * response and maps it through parkHomeUiMapper.mapParkStatus with the same config.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.home.presentation.common.OperatingHoursFetchHelper
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.withLock
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Updates the park status from the selected park's operating hours, then again once the hours
 * of its related parks have been fetched. Stops whenever another park has been selected meanwhile.
 */
private suspend fun ParkHomeViewModel.fetchOperatingHours(parkId: String) {
    // Concurrent calls of this function run one at a time, because the whole refresh holds
    // configMutex.
    configMutex.withLock {
        // A null home park does not stop the fetch; only a different non-null park id does.
        val pendingParkId = parkRepository.getHomeParkNonFlow()?.parkId
        if (pendingParkId != null && pendingParkId != parkId) {
            return
        }

        val threeHoursAgoMillis = DateTimeUtils.getThreeHoursAgoMillis()
        val primaryFlow =
            poiRepository.observeOperatingHours(
                parkId = parkId,
                returnSpecialHours = false,
                threeHoursAgoMillis = threeHoursAgoMillis,
            )
        // The cast is unchecked. firstOrNull suspends until a Data response arrives, or yields
        // null if the flow completes without one.
        @Suppress("UNCHECKED_CAST")
        val primary =
            primaryFlow
                .firstOrNull { it is StoreReadResponse.Data }
                ?.let { response ->
                    when (response) {
                        is StoreReadResponse.Data ->
                            response.value as OperatingHoursDomain
                        else -> null
                    }
                }
        // Without primary hours nothing is shown, and related parks are never fetched.
        if (primary == null) return

        // Checked again because the selection may have changed while waiting for the first
        // response.
        val parkIdAfterCache = parkRepository.getHomeParkNonFlow()?.parkId
        if (parkIdAfterCache != null && parkIdAfterCache != parkId) {
            return
        }

        val config = remoteConfigHelper.getParkHourAvailability()
        val primaryComponent = parkHomeUiMapper.mapParkStatus(primary, parkId, config)
        updateState { it.copy(parkStatusComponent = primaryComponent) }

        // The threshold is computed again and used for both the helper fetch and the second read.
        val currentTimeMillis = DateTimeUtils.getThreeHoursAgoMillis()
        val otherParksList = config?.parkHourSettings?.get(parkId)?.otherParks
        // Ids are trimmed, and null or blank ones are dropped; for example [" A1 ", "", null]
        // gives ["A1"].
        val relatedParkIds: List<String> =
            otherParksList
                ?.mapNotNull { it.fimsId?.trim()?.takeIf { id -> id.isNotEmpty() } }
                .orEmpty()

        if (relatedParkIds.isEmpty()) {
            return
        }

        OperatingHoursFetchHelper.fetchForPrimaryAndRelated(
            poiRepository = poiRepository,
            remoteConfigHelper = remoteConfigHelper,
            parkId = parkId,
            threeHoursAgoMillis = currentTimeMillis,
            returnSpecialHours = false,
        )

        val mergedFlow =
            poiRepository.observeOperatingHours(
                parkId = parkId,
                returnSpecialHours = false,
                threeHoursAgoMillis = currentTimeMillis,
            )
        // If no Data response arrives, the status from the first pass stays in place.
        val mergedData =
            mergedFlow
                .firstOrNull { it is StoreReadResponse.Data }
                ?.let { (it as? StoreReadResponse.Data)?.value as OperatingHoursDomain? }

        if (mergedData != null) {
            val mergedComponent = parkHomeUiMapper.mapParkStatus(mergedData, parkId, config)
            updateState { it.copy(parkStatusComponent = mergedComponent) }
        }
    }
}
