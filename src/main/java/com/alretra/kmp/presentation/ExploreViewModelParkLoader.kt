/*
 * Loads a park into the explore state. It stores the park id, category ids, config signature event
 * and the park, resolves its map and reads the user's location when permitted. It then restarts
 * the filter fetch, waits for SUFL products, and only then fetches POIs. A null park or parkId
 * skips all of this. Both paths finish by clearing the loading and refreshing flags.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class ExploreViewModelParkLoader(
    private val viewModel: ExploreViewModel,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(park: ParkDomain?) {
        val isLoggedIn = viewModel.sessionManagerDao.isUserLoggedIn

        if (park != null) {
            val parkId = park.parkId

            if (parkId != null) {
                viewModel.updateState { it.copy(currentParkId = parkId) }

                val poiIds = viewModel.args.poiIds
                // Falls back to rides when no categories were requested
                val categoryIds = poiIds.ifEmpty { listOf(PoiCategoryType.RIDE.value) }
                val parkStatusEvent = viewModel.parkRepository.getConfigSignatureEvent(parkId)

                viewModel.updateState {
                    // A logged-in user always gets showTooltip false; a guest keeps the current
                    // value.
                    it.copy(
                        currentParkCategoryIds = categoryIds,
                        showTooltip = if (isLoggedIn) false else it.showTooltip,
                        parkStatusEvent = parkStatusEvent,
                        currentPark = park
                    )
                }
                viewModel.resolveMapId(parkId, park.mapId)

                val location =
                    if (viewModel.locationHandler.checkPermission()) viewModel.radarManager.load() else null
                viewModel.updateState { it.copy(userLocation = location) }

                viewModel.needsRefresh = true

                // The old filter job is cancelled before a new one starts, so one park load leaves
                // a single filter fetch running. That fetch is not awaited and can finish after
                // the POIs.
                viewModel.filterJob?.cancel()
                viewModel.filterJob = null
                viewModel.filterJob =
                    scope.launch { viewModel.fetchPoiFilters(parkId = parkId) }
                // Calling async and then await at once suspends here until the SUFL products are
                // fetched.
                scope.async { ExploreViewModelSuflProductsJob(viewModel).invoke() }.await()
                viewModel.fetchPois(parkId, location = viewModel.currentState().userLocation)
            }
        }
        // This runs even when park or parkId was null.
        viewModel.updateState {
            it.copy(
                isLoading = false,
                isRefreshing = false,
            )
        }
    }
}
