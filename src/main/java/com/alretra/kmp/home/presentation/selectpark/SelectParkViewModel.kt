/*
 * Loads the park list once at start, attaches a distance from the user's location to each park
 * when location permission is granted, and turns the results and later UI actions into new
 * SelectParkHomeState values. The init block collects ParkRepository.observeParks and fills
 * parkDistances. The search, filter-apply and clear-filter handlers then reuse that map to build
 * and sort their lists. Every state change goes through updateState with one of the private
 * reducer extensions at the bottom. Park selection first checks remote config for an offboarded
 * park with an external URL, and only otherwise publishes the selection.
 */
package com.alretra.kmp.home.presentation.selectpark

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.model.Location
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.OnManualParkUpdated
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.kmp.home.presentation.selectpark.model.ParkFilter
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeEvent
import com.alretra.kmp.home.presentation.selectpark.model.ParkUiModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.store5.StoreReadResponse

@Immutable
class SelectParkViewModel(
    val parkRepository: ParkRepository,
    val stringResolver: StringResolver,
    val location: LocationHandler,
    val parkSelectionHandler: ParkSelectionHandler,
    val errorHandler: ErrorHandler,
    val eventBus: EventBus,
    val analyticsHandler: AnalyticsHandler,
    val remoteConfigHelper: RemoteConfigHelper
) : SalientViewModel<SelectParkHomeState, SelectParkHomeAction, SelectParkHomeEvent>() {
    companion object

    /**
     * Keyed by parkId and replaced as a whole on each Data response. It starts empty, so any list
     * built before the first Data arrives has no distance for any park.
     */
    var parkDistances: Map<String, ParkDistance> = mapOf()

    init {
        // This runs before the coroutine starts, so the two filter options and the heading are in
        // state before any loading or data update.
        updateState { it.onInit() }
        launchOn(dispatcherProvider.io) {
            // The home park is read once, not observed, so every Data emission in this collector
            // excludes the same park and reports the same currentParkId.
            val selectedPark = parkRepository.getHomeParkNonFlow()
            val currentLocation = when {
                // Location is requested only when the permission check passes. With no permission,
                // currentLocation stays null and every park gets a placeholder distance.
                location.checkPermission() -> location.requestLocation()
                else -> null
            }

            // Only Loading, Data and Error.Exception responses change state. Any other
            // StoreReadResponse type, such as NoNewData or Error.Message, is ignored.
            parkRepository
                .observeParks(refresh = false)
                .collect { response ->
                    if (response is StoreReadResponse.Loading) {
                        updateState { it.onLoading() }
                    }
                    if (response is StoreReadResponse.Data<List<ParkDomain>>) {
                        val parks = response.value
                        val parkDistanceList = if (currentLocation == null) {
                            parks.map { park ->
                                ParkDistance(park.parkId, -1, "", 0.0)
                            }
                        } else {
                            // The per-park distance calculation runs on the Default dispatcher for
                            // the whole list, then returns to the collector's context.
                            withContext(Dispatchers.Default) {
                                parks.map { park ->
                                    val parkLocation = Location(
                                        latitude = park.parkLocation.latitude,
                                        longitude = park.parkLocation.longitude
                                    )
                                    // Each call returns a Triple. Its first element is narrowed
                                    // with toInt, so a Double of 1523.8 would become 1523.
                                    val distance = location.calculateDistance(
                                        currentLocation,
                                        parkLocation
                                    )
                                    ParkDistance(
                                        park.parkId,
                                        distance.first.toInt(),
                                        distance.second,
                                        distance.third
                                    )
                                }
                            }
                        }
                        // associateBy keeps the last entry when two parks share a parkId.
                        parkDistances = parkDistanceList.associateBy { it.parkId }
                        updateState { it.onData(selectedPark, parks, parkDistanceList) }
                    }
                    if (response is StoreReadResponse.Error.Exception) {
                        val error = response.error
                        updateState { it.onException(error) }
                    }
                }
        }
    }

    override fun createInitialState(): SelectParkHomeState = SelectParkHomeState.initial()

    /**
     * Some actions update state synchronously, while the repository-backed ones launch a coroutine
     * and update state when the query finishes.
     */
    fun onViewAction(action: SelectParkHomeAction) {
        when (action) {
            is SelectParkHomeAction.OnSearchExpanded ->
                updateState { it.onSearchExpanded(action) }

            is SelectParkHomeAction.OnParkSelected -> {
                // find returns the first config that matches the park code and is also marked
                // offboarded.
                val parkConfig = remoteConfigHelper.getOffboardedParkConfigs().find {
                    it.parkCode == action.parkCode && it.offboarded
                }
                // An offboarded park with an empty externalUrl does not return early here; it goes
                // through the normal selection below.
                if (parkConfig != null && parkConfig.externalUrl.isNotEmpty()) {
                    sendEvent(SelectParkHomeEvent.OpenExternalUrl(parkConfig.externalUrl))
                    return
                }

                // The order is fixed: the analytics event, then the OnManualParkUpdated publish,
                // then the selection handler.
                launchOn(dispatcherProvider.main) {
                    analyticsHandler.logEvent(
                        AnalyticsEventType.ParkSwitch(action.parkId)
                    )
                    eventBus.publish(OnManualParkUpdated(parkCode = action.parkCode))
                    parkSelectionHandler.handleParkSelection(action.parkId)
                }
            }

            is SelectParkHomeAction.OnSearchQueryChange ->
                launchOn(dispatcherProvider.io) {
                    // The selected filter types are read when the coroutine runs, not when the
                    // action was sent.
                    val filterIds = currentState.filterSheetState.parkTypeList
                        .filter { it.isSelected }
                        .map { it.parkType }

                    // The results are sorted ascending by distance. A park with no distance entry
                    // gets the key -1 and goes first. sortedBy is stable, so equal keys keep
                    // repository order. For example, distances 900, none and 300 sort as none,
                    // 300, 900.
                    val parks = parkRepository.getParkByType(filterIds)

                    // A park matches when its name or its city contains the query, ignoring case.
                    val searchResults = parks
                        .filter { park ->
                            park.parkName.contains(action.searchQuery, ignoreCase = true) ||
                                park.city.contains(action.searchQuery, ignoreCase = true)
                        }
                        .filter { domain -> domain.parkId != currentState.currentParkId }
                        .map { domain ->
                            domain.toParkUiModel(
                                parkDistances[domain.parkId],
                                stringResolver
                            )
                        }
                        .sortedBy { park ->
                            parkDistances[park.parkId]?.distanceInMeter?.toInt() ?: -1
                        }
                    // This is logged on every query change, after the results are computed but
                    // before they reach state.
                    analyticsHandler.logEvent(AnalyticsEventType.SearchCompleted(action.searchQuery))
                    updateState { it.onSearchQueryChange(action, searchResults) }
                }

            // OnFilterClick is matched as a single object, so there is no is check here.
            SelectParkHomeAction.OnFilterClick ->
                updateState { it.onFilterClick() }

            is SelectParkHomeAction.OnParkFilterSheetClose ->
                updateState { it.onFilterSheetClose() }

            is SelectParkHomeAction.OnFilterApply ->
                launchOn(dispatcherProvider.io) {
                    // This reads the same selected filter types as search does, but the result
                    // goes through onFilterApply, which also hides the sheet.
                    val filterIds = currentState.filterSheetState.parkTypeList
                        .filter { it.isSelected }
                        .map { it.parkType }

                    val parks = parkRepository.getParkByType(filterIds)

                    // Like search, it keeps the parks whose name or city contains the current
                    // query, and it drops the current park.
                    val parkList = parks
                        .asSequence()
                        .filter {
                            // The query is the last one stored by onSearchQueryChange. When it is
                            // empty, contains("") is true for every name, so no park is dropped by
                            // this filter.
                            it.parkName.contains(currentState.searchQuery, ignoreCase = true) ||
                                it.city.contains(currentState.searchQuery, ignoreCase = true)
                        }
                        .filterNot { domain -> currentState.currentParkId == domain.parkId }
                        .map { domain ->
                            domain.toParkUiModel(
                                parkDistances[domain.parkId],
                                stringResolver
                            )
                        }
                        .sortedBy { park ->
                            parkDistances[park.parkId]?.distanceInMeter?.toInt() ?: -1
                        }
                        .toList()

                    updateState { it.onFilterApply(parkList) }
                }

            is SelectParkHomeAction.OnFilterChange ->
                launchDefault {
                    // The filter toggle reducer runs in launchDefault instead of directly in the
                    // caller.
                    updateState { it.onFilterChange(action) }
                }

            is SelectParkHomeAction.OnClearFilter ->
                launchOn(dispatcherProvider.io) {
                    // Unlike search and apply, this passes null instead of a type list and skips
                    // the query filter. The list therefore ignores the searchQuery, which
                    // onClearFilter leaves unchanged in state.
                    val parks = parkRepository.getParkByType(null)
                    val parkList = parks
                        .filter { it.parkId != currentState.currentParkId }
                        .map { domain -> domain.toParkUiModel(parkDistances[domain.parkId], stringResolver) }
                        .sortedBy { park ->
                            parkDistances[park.parkId]?.distanceInMeter?.toInt() ?: -1
                        }
                    updateState { it.onClearFilter(parkList) }
                }
        }
    }

    /**
     * Both options start unselected. Their parkType strings are the values passed to getParkByType
     * once selected.
     */
    private fun SelectParkHomeState.onInit(): SelectParkHomeState = copy(
        filterSheetState = filterSheetState.copy(
            heading = stringResolver.resolve(StringAssetIdentifiers.SELECT_PARK_FILTER_BY),
            parkTypeList = listOf(
                ParkFilter(1, "theme-park", stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_THEME_PARK), false),
                ParkFilter(2, "water-park", stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_WATER_PARK), false),
            ),
        ),
    )

    /**
     * Only isLoading changes here; the existing parkList stays on screen while loading.
     */
    private fun SelectParkHomeState.onLoading(): SelectParkHomeState = copy(isLoading = true)

    // The current park is left out of the list, which is sorted by distance like the other lists.
    private fun SelectParkHomeState.onData(
        selectedPark: ParkDomain?,
        parks: List<ParkDomain>,
        parkDistanceList: List<ParkDistance>,
    ): SelectParkHomeState {
        // This builds its own map from the same list rather than reading parkDistances, so the
        // result depends only on its arguments.
        val distances = parkDistanceList.associateBy { it.parkId }
        return copy(
            isLoading = false,
            currentParkId = selectedPark?.parkId,
            parkList = parks
                .filter { it.parkId != selectedPark?.parkId }
                .map { it.toParkUiModel(distances[it.parkId], stringResolver) }
                .sortedBy { park -> distances[park.parkId]?.distanceInMeter?.toInt() ?: -1 },
        )
    }

    // The snack's action dismisses it.
    private fun SelectParkHomeState.onException(error: Throwable): SelectParkHomeState = copy(
        isLoading = false,
        error = SnackState.AlertWithAction(
            stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
            errorHandler.formatError(error),
        ) { updateState { it.copy(error = SnackState.None) } },
    )

    /**
     * Delegates to SelectParkStateReducer, built with the action and applied to the current state.
     */
    private fun SelectParkHomeState.onSearchExpanded(action: SelectParkHomeAction): SelectParkHomeState =
        SelectParkStateReducer(action).invoke(this)

    /**
     * The query and the list are set together, so the shown list always matches the stored query.
     */
    private fun SelectParkHomeState.onSearchQueryChange(
        action: SelectParkHomeAction.OnSearchQueryChange,
        parks: List<ParkUiModel>,
    ): SelectParkHomeState = copy(searchQuery = action.searchQuery, parkList = parks)

    /**
     * Only the sheet's visibility changes; the selected filters are kept.
     */
    private fun SelectParkHomeState.onFilterClick(): SelectParkHomeState =
        copy(filterSheetState = filterSheetState.copy(isVisible = true))

    /**
     * Closing the sheet keeps the selections, so they still apply to the next search or apply.
     */
    private fun SelectParkHomeState.onFilterSheetClose(): SelectParkHomeState =
        copy(filterSheetState = filterSheetState.copy(isVisible = false))

    /**
     * The list replaces the current one, and the sheet is hidden in the same state update.
     */
    private fun SelectParkHomeState.onFilterApply(parks: List<ParkUiModel>): SelectParkHomeState =
        copy(parkList = parks, filterSheetState = filterSheetState.copy(isVisible = false))

    /**
     * This uses the same reducer class as onSearchExpanded, with the filter-change action passed
     * in.
     */
    private fun SelectParkHomeState.onFilterChange(action: SelectParkHomeAction): SelectParkHomeState =
        SelectParkStateReducer(action).invoke(this)

    /**
     * Every filter option is deselected and the sheet is hidden in one update, so later searches
     * read no selected types.
     */
    private fun SelectParkHomeState.onClearFilter(parks: List<ParkUiModel>): SelectParkHomeState = copy(
        parkList = parks,
        filterSheetState = filterSheetState.copy(
            isVisible = false,
            parkTypeList = filterSheetState.parkTypeList.map { it.copy(isSelected = false) },
        ),
    )
}
