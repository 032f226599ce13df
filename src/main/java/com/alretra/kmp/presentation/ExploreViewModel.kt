/*
 * Drives the Explore screen. It loads the home park's POIs, wait times, venue statuses and
 * favourites into one list, then narrows and sorts that list by the categories, checkbox and
 * slider filters, search query and sort order the user picks. fetchPois writes the full `pois`
 * list into ExploreState, and applyFilters or searchPois derive `filterPois` from it. For that
 * reason the filtering is queued on main behind the fetch's state update. Init collects the home
 * park stream and restarts the POI, filter, product and map-id loads for each park, while a second
 * collector keeps the radar inside-park flags current. onAction is the entry point for every UI
 * action, and the POI, filter and timer jobs are cancelled before being replaced, so only one of
 * each is kept running.
 */
package com.alretra.kmp.presentation

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ConfigSignatureEvent
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.SignatureEvent
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.model.Location
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.HeightFormatter
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.domain.GameType
import com.alretra.kmp.domain.PoiUiModelMapper
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreEvents
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.IdNameUiModel
import com.alretra.kmp.presentation.model.OperatingHourShowUiModel
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel
import com.alretra.kmp.presentation.model.VenueStatusUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.mobilenativefoundation.store.store5.StoreReadResponse
import kotlinx.coroutines.flow.first
import com.alretra.kmp.domain.toWaitTimeUiModels
import com.alretra.kmp.core.domain.pois.model.VenueStatus
import kotlin.time.Clock

/**
 * Reads always go through currentState and writes through updateState with a copy lambda, so each
 * branch below builds a new ExploreState from the current one instead of mutating shared fields.
 */
@Immutable
class ExploreViewModel(
    internal val args: Args,
    internal val sessionManagerDao: SessionManagerDao,
    internal val parkRepository: ParkRepository,
    internal val poiRepository: PoiRepository,
    private val favouriteRepository: FavouriteRepository,
    private val poiUiModelMapper: PoiUiModelMapper,
    internal val location: LocationHandler,
    private val commerceToolRepository: CommerceToolRepository,
    internal val stringResolver: StringResolver,
    private val radarManager: RadarManager,
    internal val settingsDao: SettingsDao,
    internal val errorHandler: ErrorHandler,
    private val analyticsHandler: AnalyticsHandler,
    private val remoteConfigHelper: RemoteConfigHelper,
) : SalientViewModel<ExploreState, ExploreAction, ExploreEvents>() {
    /**
     * Route input that stays mutable for the life of the screen. A non-empty selectedTab replaces
     * selectedCategory on every POI fetch. fimsId names a POI to open once POIs load, and it is
     * set to "" when that POI is missing or the details are closed.
     */
    data class Args(
        var selectedTab: List<Int> = emptyList(),
        var fimsId: String? = null,
    )

    init {
        /**
         * The two height labels are assigned on HeightFormatter itself rather than on this
         * instance, so they take effect for every caller of HeightFormatter once this block has
         * run.
         */
        launchDefault {
            HeightFormatter.centimeterLabel = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CENTIMETER_SHORT)
            HeightFormatter.inchLabel = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_INCHES)
            // The ride details' wait-time card (outside the park) asks guests to sign in with these.
            updateState {
                copy(
                    waitTimeHeading = stringResolver.resolve(StringAssetIdentifiers.EXPLORE_WAIT_TIMES_HEADING),
                    waitTimeSubHeading = stringResolver.resolve(StringAssetIdentifiers.EXPLORE_WAIT_TIMES_SUB_HEADING),
                    waitTimesButtonText = stringResolver.resolve(StringAssetIdentifiers.EXPLORE_WAIT_TIMES_LOGIN),
                )
            }
            // filterNotNull drops null park emissions, onStart shows the spinner before the first
            // park arrives, and collectLatest cancels the block for the previous park if a new
            // home park is emitted while it is still suspended.
            parkRepository
                .getHomePark()
                .filterNotNull()
                .onStart {
                    updateState { copy(isLoading = true) }
                }.collectLatest { homePark ->
                    val parkId = homePark.parkId
                    // The park's signature event decides whether the haunt category is offered.
                    val signatureEvent = parkRepository.getConfigSignatureEvent(parkId)
                    // isLoading goes false here, but fetchPois sets it true again straight away
                    // and clears it only when the POIs have been mapped.
                    updateState {
                        copy(
                            parkId = parkId,
                            isLoading = false,
                            configSignatureEvent = signatureEvent,
                        )
                    }
                    // fetchPois and the filters (which follow the park's stream) run in their own
                    // cancellable jobs, so the product and map loads start at once. The filters
                    // start on main behind the update above, so they read the park's event.
                    fetchPois(parkId, currentState.userLocation)
                    launchOn(dispatcherProvider.main) {
                        // The previous park's filter job is cancelled before a new one is stored,
                        // so filterJob only ever refers to the newest park's load.
                        filterJob?.cancel()
                        filterJob = launchIo { fetchPoiFilters(parkId) }
                    }
                    // Both calls are launched and not awaited, so the collect block finishes
                    // without waiting for the product list or the map id, and neither of those
                    // loads waits on the other.
                    launch { fetchSUFLProducts() }
                    launch { getMapId(parkId, homePark.mapId) }
                }
        }

        launchDefault {
            // Radar updates set the inside-park flags for the whole life of the view model,
            // independent of home park changes.
            parkRepository.getRadarUpdates().collect { radar ->
                updateState { copy(isInsidePark = radar.isInsidePark, isInsideGamingArea = radar.isInsideGamingArea) }
            }
        }
    }

    /**
     * Holds the running startTimer loop. OnMapRefresh and the end of a map load cancel it and
     * start a fresh one.
     */
    private var timerJob: Job? = null
    /**
     * Holds the current fetchPois load. A new fetch cancels it first, so a slower load for an
     * older park or location cannot overwrite a newer result.
     */
    private var poiJob: Job? = null
    /**
     * Holds the current fetchPoiFilters load, and is replaced the same way in init, OnMapRefresh
     * and refreshPois.
     */
    private var filterJob: Job? = null

    private var hasMapLoaded = false
    /**
     * Incremented once per second by startTimer while a timer job is active.
     */
    private var currentTimer = 0
    /**
     * Stays false until the first fetchPois has written its result. Until then, refreshPois does
     * nothing, so an early refresh cannot start a second load beside the one from init.
     */
    internal var needsRefresh = false

    /**
     * Each branch maps one UI action to state changes. Cheap list edits run inline on the caller,
     * while filtering, location and repository work is launched on the default or IO dispatcher.
     */
    fun onAction(action: ExploreAction) {
        when (action) {
            is ExploreAction.OnSearchQueryChange -> {
                searchPois(action.searchQuery)
            }

            is ExploreAction.OnUnSelectPoi -> {
                // Resets every marker to normal size and unselected. These are the same values a
                // map refresh applies.
                // The details close, and a later refresh does not reopen them.
                val unselectedPois = currentState.filterPois.map { it.copy(scale = 1f, isSelected = false) }
                args.fimsId = ""
                updateState { copy(filterPois = unselectedPois, fimsId = "", showDetailScreen = false) }
            }

            is ExploreAction.OnPoiSelected -> {
                selectPoi(action.poi)
            }

            is ExploreAction.OnCategorySelection -> {
                launchOn(dispatcherProvider.default) {
                    // The scroll index is the category's position within selectedCategory. For
                    // example, with selectedCategory [5, 9, 12] and category 9, indexOfFirst gives
                    // 1, so lastScrollIndex becomes 1.
                    val position =
                        currentState.selectedCategory.indexOfFirst {
                            it == action.category
                        }
                    // indexOfFirst gives -1 when the category is not selected; the scroll index is
                    // then left unchanged.
                    if (position == -1) return@launchOn

                    updateState { copy(lastScrollIndex = position) }
                }
            }

            is ExploreAction.OnApplyFilter -> {
                applyFilters()
            }

            ExploreAction.OnMapRefresh -> {
                // This block runs later on default, while the loading flag and timer restart below
                // happen right away on the caller's thread.
                launchOn(dispatcherProvider.default) {
                    val parkId = currentState.parkId

                    val modifiedList =
                        currentState
                            .pois
                            .map { it.copy(scale = 1f, isSelected = false) }
                            .sortedBy { it.poiDistance }
                    updateState { copy(pois = modifiedList) }
                    try {
                        // If requestLocation throws, the error is reported and neither the POI nor
                        // the filter reload starts. The markers keep the reset values written
                        // above.
                        val userLocation = location.requestLocation()
                        updateState { copy(userLocation = userLocation) }
                        fetchPois(parkId, userLocation)
                        filterJob?.cancel()
                        filterJob = null
                        filterJob =
                            launchIo {
                                fetchPoiFilters(parkId)
                            }
                    } catch (error: Exception) {
                        errorHandler.report(error)
                    }
                }
                // The map stays in its loading state until an OnMapLoading action with isLoading
                // false arrives.
                updateState {
                    copy(isMapLoading = true)
                }

                // The old timer loop is cancelled so two loops never increment currentTimer
                // together.
                timerJob?.cancel()
                timerJob = null
                timerJob =
                    launchOn(dispatcherProvider.main) {
                        startTimer()
                    }
            }

            ExploreAction.OnExitNavigation -> {
                // navigatePoi is reset to the default row, whose poi is null, rather than to null.
                // This matches the value createInitialState starts with.
                updateState { copy(navigatePoi = defaultState().navigatePoi) }
            }

            is ExploreAction.OnFavouriteClick -> {
                val poiId = action.fimsId
                val parkId = action.parkId
                // isFavourite is the state before the tap, so true means remove. The flag is
                // flipped in the lists and the open details before the repository call, and
                // nothing here reverts it.
                if (action.isFavourite) {
                    updateState {
                        copy(
                            pois = currentState.pois.map { it.withFavouriteFlipped(poiId) },
                            filterPois = filterPois.map { it.withFavouriteFlipped(poiId) },
                            selectedPoi = selectedPoi.withFavouriteFlipped(poiId),
                        )
                    }
                    launchDefault {
                        removeFavourite(poiId, parkId)
                    }
                } else {
                    // Only adding a favourite logs an analytics event, and removing one logs
                    // nothing.
                    val poi = action.poiModel
                    analyticsHandler.logEvent(AnalyticsEventType.FavouritePoi(poi.name, poi.category.name))
                    updateState {
                        copy(
                            pois = currentState.pois.map { it.withFavouriteFlipped(poiId) },
                            filterPois = filterPois.map { it.withFavouriteFlipped(poiId) },
                            selectedPoi = selectedPoi.withFavouriteFlipped(poiId),
                        )
                    }
                    launchDefault {
                        addToFavourite(poiId, parkId)
                    }
                }
            }

            is ExploreAction.OnLaunchGame -> {
                action.poi?.let { poi ->
                    analyticsHandler.logEvent(AnalyticsEventType.LaunchGame(poi.name, poi.fimsId))
                    val poiId = poi.poiId
                    // The game is found by matching the POI's poiId against each GameType entry's
                    // poiID. A POI that matches no entry, or an action whose poi is null, sends no
                    // event.
                    val gameType = GameType.entries.find { it.poiID == poiId }
                    gameType?.let {
                        launchDefault {
                            launchGame(poiId, gameType)
                        }
                    }
                }
            }

            is ExploreAction.OnMapNavigation -> {
                val poiModel = action.poi
                // The analytics event needs the POI's name and category, so it is skipped when poi
                // is null, but navigatePoi is still set.
                poiModel.poi?.let { poi ->
                    analyticsHandler.logEvent(AnalyticsEventType.NavigateToPoi(poi.name, poi.category.name))
                }
                updateState { copy(navigatePoi = poiModel) }
            }

            is ExploreAction.OnMapLoading -> {
                val isLoading = action.isLoading
                updateState { copy(isMapLoading = isLoading) }
                // When a map load finishes, the timer loop restarts as a new job. While the map is
                // still loading, the current timer is left running.
                if (!isLoading) {
                    timerJob?.cancel()
                    timerJob = null
                    timerJob =
                        launchOn(dispatcherProvider.main) {
                            startTimer()
                        }
                }
            }

            is ExploreAction.OnMapDownloadSuccess -> {
                // When isDownloaded is true, the refresh chip and the snack are left untouched.
                if (!action.isDownloaded) {
                    updateState { copy(showMapRefresh = true) }
                    launchDefault {
                        dismissSnackState()
                    }
                }
            }

            is ExploreAction.OnRemoveSliderValue -> {
                // Every slider with the same category and fieldName is dropped. The category
                // itself stays in selectedCategory, and the applied list changes only on the next
                // applyFilters.
                val remainingSliders = currentState.selectedSliderFilter.filter {
                    !(it.category == action.filter.category && it.fieldName == action.filter.fieldName)
                }
                updateState {
                    copy(selectedSliderFilter = remainingSliders)
                }
            }

            is ExploreAction.OnSaveScroll -> {
                updateState {
                    copy(lastScrollIndex = action.index, lastScrollOffset = action.offset)
                }
            }

            ExploreAction.OnBackFilter -> {
                // When isFilterApplied is false, leaving the filter screen rebuilds the shown list
                // from all POIs in the current sort order. Otherwise the applied list is kept as
                // it is.
                if (!currentState.isFilterApplied) {
                    val sortedPois = currentState.pois.sortPois(currentState.isInsidePark)
                    updateState {
                        copy(
                            showAdvancedFilterScreen = false,
                            filterPois = sortedPois,
                        )
                    }
                    return
                }

                updateState {
                    copy(showAdvancedFilterScreen = false)
                }
            }

            is ExploreAction.OnClearFilter -> {
                // Every selected and applied filter is cleared, and the list shows every POI again.
                args.selectedTab = listOf()
                // Emptying args.selectedTab matters here, because fetchPois copies a non-empty
                // route list back into selectedCategory on every load and would otherwise bring
                // the cleared categories back.
                updateState {
                    copy(
                        showAdvancedFilterScreen = false,
                        filterPois = pois.sortPois(isInsidePark),
                        selectedCategory = emptyList(),
                        appliedCategory = emptyList(),
                        selectedCheckBoxFilter = emptyList(),
                        appliedCheckBoxFilter = emptyList(),
                        selectedSliderFilter = emptyList(),
                    )
                }
            }

            is ExploreAction.OnShowFilterScreen -> {
                analyticsHandler.logScreenView(ScreenName.ExploreFilters.value)
                updateState {
                    copy(showAdvancedFilterScreen = action.isFilterOpen)
                }
            }

            is ExploreAction.OnUpdateCategory -> {
                // Only the selected lists change here, and the applied lists wait for
                // OnApplyFilter. Checking adds the id only if it is missing. Unchecking removes it
                // along with that category's checkbox and slider picks. For example, unchecking 9
                // from [5, 9] leaves [5] and drops every filter whose category is 9.
                val category = action.category
                val isAdded = action.isChecked
                val updatedCategories = if (isAdded) {
                    if (currentState.selectedCategory.contains(category.categoryId)) {
                        currentState.selectedCategory
                    } else {
                        currentState.selectedCategory.plus(category.categoryId)
                    }
                } else {
                    currentState.selectedCategory.filter { it != category.categoryId }
                }

                // Remove checkbox filters when category is unselected
                val updatedCheckBoxFilters = if (!isAdded) {
                    currentState.selectedCheckBoxFilter.filter { it.category != category.categoryId }
                } else {
                    currentState.selectedCheckBoxFilter
                }
                // Remove slider filters when category is unselected
                val updatedSliderFilters = if (!isAdded) {
                    currentState.selectedSliderFilter.filter { it.category != category.categoryId }
                } else {
                    currentState.selectedSliderFilter
                }

                updateState {
                    copy(
                        selectedCategory = updatedCategories,
                        selectedCheckBoxFilter = updatedCheckBoxFilters,
                        selectedSliderFilter = updatedSliderFilters,
                    )
                }
            }

            is ExploreAction.OnUpdateCheckBox -> {
                // Update checkbox filter list
                val filterToUpdate = action.filter
                // A checkbox filter whose category is 0 is handled by the second branch below.
                // That branch keeps the category in the selection based on this exact filter
                // rather than on any filter of the category.
                val hasOwnCategory = filterToUpdate.category != 0

                // Checking appends the filter. Unchecking removes every entry with the same
                // fieldName and level label, whatever its category.
                val checkBoxFilterList = if (action.isChecked) {
                    currentState.selectedCheckBoxFilter + filterToUpdate
                } else {
                    currentState.selectedCheckBoxFilter.filter {
                        !(it.fieldName == filterToUpdate.fieldName && it.level?.label == filterToUpdate.level?.label)
                    }
                }

                // The category stays selected while any checkbox of that category remains. `+`
                // appends even when the id is already present, and applyFilters dedupes the
                // resulting POIs with distinct().
                val updatedCategories = if (hasOwnCategory) {
                    if (checkBoxFilterList.any { it.category == filterToUpdate.category }) {
                        currentState.selectedCategory + filterToUpdate.category
                    } else {
                        currentState.selectedCategory.filter { it != filterToUpdate.category }
                    }
                } else {
                    // For a category-0 filter, the category is appended while an entry with the
                    // same fieldName and level label is still in the list, and removed once none
                    // is left.
                    if (checkBoxFilterList.any {
                            it.fieldName == filterToUpdate.fieldName && it.level?.label == filterToUpdate.level?.label
                        }
                    ) {
                        currentState.selectedCategory + filterToUpdate.category
                    } else {
                        currentState.selectedCategory.filter { it != filterToUpdate.category }
                    }
                }

                updateState {
                    copy(
                        selectedCategory = updatedCategories,
                        selectedCheckBoxFilter = checkBoxFilterList,
                    )
                }
            }

            is ExploreAction.OnUpdateSlider -> {
                // Update slider filter list
                val filterToUpdate = action.filter
                var sliderFilterList = currentState.selectedSliderFilter
                // A slider already present for this category and fieldName has only its own field
                // replaced. For example, an entry with waitTimes 30 updated to 45 becomes 45, and
                // its riderHeight is left as it was. A new slider is appended.
                sliderFilterList =
                    if (sliderFilterList.any { it.category == filterToUpdate.category && it.fieldName == filterToUpdate.fieldName }) {
                        sliderFilterList.map { item ->
                            if (item.category == filterToUpdate.category && item.fieldName == filterToUpdate.fieldName) {
                                item.copy(
                                    waitTime = if (filterToUpdate.fieldName == "waitTimes") filterToUpdate.waitTime else item.waitTime,
                                    riderHeight = if (filterToUpdate.fieldName == "height.minAlone") filterToUpdate.riderHeight else item.riderHeight,
                                )
                            } else {
                                item
                            }
                        }
                    } else {
                        currentState.selectedSliderFilter + filterToUpdate
                    }

                // The slider's category is appended on every update, even if it is already
                // selected.
                val updatedCategories = currentState.selectedCategory + filterToUpdate.category

                updateState {
                    copy(
                        selectedCategory = updatedCategories,
                        selectedSliderFilter = sliderFilterList,
                    )
                }
            }

            is ExploreAction.OpenSortBottomSheet -> {
                updateState {
                    copy(openSortBottomSheet = true)
                }
            }

            is ExploreAction.DismissSortBottomSheet -> {
                updateState {
                    copy(openSortBottomSheet = false)
                }
            }

            is ExploreAction.SortBy -> {
                // applyFilters re-sorts the shown list with the new index and then refreshes the
                // sort label.
                updateState {
                    copy(sortOrderIndex = action.sortOrderIndex)
                }
                applyFilters()
            }

            is ExploreAction.OnMapZoomedOut -> {
                // State is only written while the map is following, so repeated zoom-outs do not
                // write the same value again.
                if (currentState.isMapFollowingUser) {
                    updateState {
                        copy(isMapFollowingUser = false)
                    }
                }
            }

            is ExploreAction.OnRecenterMap -> {
                updateState { copy(isMapFollowingUser = true) }
            }
        }
    }

    /**
     * For each selected category, this takes a base list of POIs, narrows it by that category's
     * checkbox and slider filters if there are any, and adds the result to one union. The union is
     * deduped, sorted and shown. An empty selection shows every POI. The selection is then copied
     * to appliedCategory and the filter screen closes.
     */
    internal fun applyFilters() {
        launchOn(dispatcherProvider.default) {
            val matchingPois = arrayListOf<PoiUiModel>()
            val selectedTab = currentState.selectedCategory
            selectedTab.forEach { category ->
                val filteredPois: List<PoiUiModel> =
                    when (category) {
                        // The haunt, winterfest and peanut ids are matched by POI category or
                        // subcategory, and any other id is treated as a venueId. For example,
                        // selecting the haunt id and venue 7 yields every MAZE POI plus every POI
                        // at venue 7.
                        PoiCategoryType.HAUNT.value ->
                            currentState.pois.filter {
                                it.poi?.category == PoiCategoryType.MAZE
                            }

                        PoiCategoryType.WINTERFEST.value ->
                            currentState.pois.filter { poi -> poi.poi?.let { isWinterfestPoi(it) } == true }

                        PoiCategoryType.PEANUT.value ->
                            currentState.pois.filter { poi -> poi.poi?.let { isPeanutPoi(it) } == true }

                        else -> currentState.pois.filter { it.poi?.venueId == category }
                    }
                // A category with no checkbox or slider picks contributes its whole base list
                // unfiltered.
                val hasCheckboxOrSlider =
                    currentState.selectedCheckBoxFilter.any { it.category == category } ||
                            currentState.selectedSliderFilter.any { it.category == category }
                if (!hasCheckboxOrSlider) {
                    matchingPois.addAll(filteredPois)
                    return@forEach
                }
                // filterPoisByCategory also writes relabelled checkbox filters back to state, so
                // this runs once per filtered category inside the loop.
                val checkBoxMatchedPois = filterPoisByCategory(filteredPois, category)
                val filteredSliders =
                    currentState.selectedSliderFilter.filter {
                        it.category == category
                    }
                // A POI must pass every slider of the category. A missing wait time counts as
                // Int.MAX_VALUE, so with a waitTimes slider at 30, a wait of 25 passes, while 40
                // or no wait time fails.
                val sliderMatchedPois =
                    checkBoxMatchedPois.filter { poiModel ->
                        val poi = poiModel.poi ?: return@filter false
                        filteredSliders.all { sliderFilter ->
                            val matchesWaitTime =
                                if (sliderFilter.fieldName == "waitTimes") {
                                    (poiModel.waitTime?.regularWaitTimes?.waitTime
                                        ?: Int.MAX_VALUE) <= sliderFilter.waitTime
                                } else {
                                    true
                                }

                            // A riderHeight of 0 disables the height check. Otherwise minAlone
                            // must not exceed it, so a minAlone of 48 passes a slider at 52 and
                            // fails one at 44.
                            val matchesRiderHeight =
                                if (sliderFilter.fieldName == "height.minAlone") {
                                    sliderFilter.riderHeight == 0 ||
                                            poi.height.minAlone <= sliderFilter.riderHeight
                                } else {
                                    true
                                }

                            matchesWaitTime && matchesRiderHeight
                        }
                    }
                matchingPois.addAll(sliderMatchedPois)
            }
            val newList =
                if (selectedTab.isEmpty()) {
                    currentState.pois
                } else {
                    // A POI reached through two categories appears only once, because distinct
                    // compares the rows with equals.
                    matchingPois.distinct()
                }
            // sortPois reads sortOrderIndex from current state and falls back to distance inside
            // the park and A to Z outside.
            val sortedPois = newList.sortPois(currentState.isInsidePark)
            updateState {
                copy(
                    appliedCategory = selectedTab,
                    showAdvancedFilterScreen = false,
                    filterPois = sortedPois,
                )
            }
            announceSortOrder()
        }
    }

    // Keeps the POIs matching every checkbox filter of the category
    private fun filterPoisByCategory(
        pois: List<PoiUiModel>,
        category: Int,
    ): List<PoiUiModel> {
        // Each checkbox filter of this category gets filterValue set to its level label. For
        // thrillLevel, the label is prefixed with the resolved heading and " : ", giving for
        // example "<heading> : High" for a label of High. Filters of other categories, or with a
        // null label, pass through unchanged.
        val labeledFilters =
            currentState.selectedCheckBoxFilter.map { filter ->
                if (filter.category != category) return@map filter
                val label =
                    if (filter.fieldName == "thrillLevel") {
                        "${stringResolver.resolve(StringAssetIdentifiers.EXPLORE_FILTER_THRILL_LEVEL)} : ${filter.level?.label}"
                    } else {
                        filter.level?.label
                    }
                if (label != null) filter.copy(filterValue = label) else filter
            }
        // The relabelled list replaces the whole selectedCheckBoxFilter, including filters of
        // other categories, which are copied across untouched.
        updateState { copy(selectedCheckBoxFilter = labeledFilters) }
        val categoryFilters = labeledFilters.filter { it.category == category }
        return pois.filter { poiUiModel ->
            val poi = poiUiModel.poi ?: return@filter false
            // Filters on the event and peanut field names are split out. A POI needs to match any
            // one of them, while each of the remaining filters must pass.
            val eventFilters =
                categoryFilters.filter {
                    listOf(
                        "eventDining",
                        "eventShows",
                        "eventMazes",
                        "eventShops",
                        "eventRides",
                        "peanuts.food",
                        "peanuts.shows",
                        "peanuts.activities",
                    ).contains(it.fieldName)
                }
            val otherFilters = categoryFilters - eventFilters.toSet()
            // List fields match when the level value is an Int equal to some id on the POI, so a
            // non-Int value never matches. Flag fields ignore the value and just need the flag
            // set. "type" and "thrillLevel" check against any filter in the list, so two thrill
            // filters with values 2 and 4 pass a POI at 4. Unknown field names pass.
            val matchesFilters =
                otherFilters.all { filter ->
                    val value = filter.level?.value
                    when (filter.fieldName) {
                        "audienceTypes" -> poi.audience.any { value is Int && it.id == value }
                        "foodTypes" -> poi.foodTypes.any { value is Int && it.id == value }
                        "showType" -> value is Int && poi.showType.id == value
                        "waterRide" -> poi.waterRide
                        "isAcceptDiningPlan" -> poi.isAcceptDiningPlan
                        "seatingTypes" -> poi.seating.any { value is Int && it.id == value }
                        "fastLanes" -> poi.fastPass.any { value is Int && it.id == value }
                        "type" ->
                            otherFilters.any { typeFilter ->
                                typeFilter.filterValue == poi.type.name ||
                                    typeFilter.level?.value == poi.type.id
                            }
                        "isTastingLocation" -> poi.isTastingLocation
                        "dietaryOptions" -> poi.dietary.any { value is Int && it.id == value }
                        "thrillLevel" -> otherFilters.any { it.level?.value == poi.thrillLevel?.value }
                        else -> true
                    }
                }
            // Each event field pairs a POI category with one subcategory string. eventMazes
            // instead requires the maze's events to contain the park's signature event fimsId, and
            // it fails when that config or id is null.
            val matchesEvents =
                eventFilters.isEmpty() ||
                    eventFilters.any { filter ->
                        when (filter.fieldName) {
                            "peanuts.food" ->
                                poi.category == PoiCategoryType.DINING &&
                                    poi.poiSubcategory == "peanutsCelebration.dining"
                            "peanuts.shows" ->
                                poi.category == PoiCategoryType.SHOW &&
                                    poi.poiSubcategory == "peanutsCelebration.shows"
                            "peanuts.activities" ->
                                poi.category == PoiCategoryType.SHOP &&
                                    poi.poiSubcategory == "peanutsCelebration.activity"
                            "eventDining" ->
                                poi.category == PoiCategoryType.DINING &&
                                    poi.poiSubcategory == "winterfest.dining"
                            "eventMazes" ->
                                poi.category == PoiCategoryType.MAZE &&
                                    currentState.configSignatureEvent?.fimsId?.let { poi.events.contains(it) } == true
                            "eventRides" ->
                                poi.category == PoiCategoryType.RIDE &&
                                    poi.poiSubcategory == "winterfest.themedArea"
                            "eventShops" ->
                                poi.category == PoiCategoryType.SHOP &&
                                    poi.poiSubcategory == "winterfest.activity"
                            "eventShows" ->
                                poi.category == PoiCategoryType.SHOW &&
                                    poi.poiSubcategory == "winterfest.show"
                            else -> false
                        }
                    }
            matchesFilters && matchesEvents
        }
    }

    private fun fetchPois(
        parkId: String,
        userLocation: Location,
    ) {
        // The previous load is cancelled before the new one starts, so only the newest park and
        // location can write `pois`.
        poiJob?.cancel()
        poiJob = null
        updateState { copy(isLoading = true) }
        poiJob =
            launchIo {
                // Each source waits for its first response that is not Loading; an error response
                // gives an empty list.
                val isSignedIn = sessionManagerDao.isUserLoggedIn
                val pois = poiRepository.observePois(parkId)
                    .first { it !is StoreReadResponse.Loading }.dataOrNull().orEmpty()
                    .filterNot { it.fimsId.startsWith("EVENT-") }
                val waitTimes = poiRepository.observeWaitTimes(parkId)
                    .first { it !is StoreReadResponse.Loading }.dataOrNull()
                    ?.toWaitTimeUiModels(stringResolver).orEmpty()
                val statuses = poiRepository.observeVenueStatuses(parkId)
                    .first { it !is StoreReadResponse.Loading }.dataOrNull()
                    ?.map {
                        VenueStatusUiModel(
                            venueId = it.venueId,
                            poiId = it.poiId,
                            venueName = it.venueName,
                            name = it.name,
                            status = VenueStatus.fromString(it.status),
                            fimsId = it.fimsId
                        )
                    }.orEmpty()
                val favourites = favouriteRepository.observeFavouriteStatus(parkId, false, isSignedIn)
                    .first { it !is StoreReadResponse.Loading }.dataOrNull()?.favourites.orEmpty()
                // Coordinates that do not parse become 0.0. Distances are measured from
                // currentState.userLocation, which stays at 0,0 from defaultState until
                // OnMapRefresh stores a real location.
                val poiModels = pois.map { poi ->
                    val poiLocation = Location(
                        poi.location.latitude.toDoubleOrNull() ?: 0.0,
                        poi.location.longitude.toDoubleOrNull() ?: 0.0
                    )
                    // Only the distance and its unit are used, and the third value of the result
                    // is discarded.
                    val (distance, unit, _) = location.calculateDistance(userLocation, poiLocation)
                    buildPoiModel(poi, this@ExploreViewModel, favourites, Triple(poi.fimsId, distance, unit))
                }
                val uiModels = poiUiModelMapper.mapPois(
                    poiList = poiModels,
                    waitTimes = waitTimes,
                    venueStatusList = statuses,
                    operatingHourShowList = null,
                    isEnabled = isSignedIn,
                    isActive = currentState.isInsidePark
                )
                // A route that names categories (the wand's Order food, Find a shop ...) selects them.
                updateState {
                    // ifEmpty keeps the user's selection when the route list is empty. A non-empty
                    // route list overrides the selection on every fetch, not only the first.
                    copy(pois = uiModels, isUserSignedIn = isSignedIn, isLoading = false, selectedCategory = args.selectedTab.ifEmpty { selectedCategory })
                }
                // Set only once a load has completed, which is what lets refreshPois start
                // reloading.
                needsRefresh = true
                // The shown list follows the selected categories and sort order; queued on main
                // behind the update above, so it reads the new POIs. A POI the route names (a link
                // or a search result) then opens in its details; one not in the list is forgotten.
                launchOn(dispatcherProvider.main) {
                    applyFilters()
                    if (!args.fimsId.isNullOrEmpty()) {
                        val poi = uiModels.find { it.poi?.fimsId == args.fimsId }
                        // When the POI is found, args.fimsId is left set, so each later fetch
                        // opens it again until OnUnSelectPoi clears it.
                        if (poi != null) selectPoi(poi) else args.fimsId = ""
                    }
                }
            }
    }

    /**
     * An empty result leaves the previously loaded products in state.
     */
    internal suspend fun fetchSUFLProducts() {
        val products = commerceToolRepository.getActiveSUFLProducts(false)
        if (products.isNotEmpty()) {
            updateState { copy(products = products) }
        }
    }

    // Uses the signature event's map while its operating hours are active
    private suspend fun getMapId(
        parkId: String,
        defaultMapId: String,
    ) {
        // The map id is chosen from the current time in epoch milliseconds. With no event, or an
        // inactive one, the park's default map is used. With an active event whose config mapId is
        // null or empty, the default is used as well.
        val operatingHourEvent =
            parkRepository.getSignatureEvent(parkId, Clock.System.now().toEpochMilliseconds())
        val mapId =
            if (operatingHourEvent != null && operatingHourEvent.isActive()) {
                parkRepository.getConfigSignatureEvent(parkId)?.mapId?.takeIf { it.isNotEmpty() } ?: defaultMapId
            } else {
                defaultMapId
            }
        updateState { copy(mapId = mapId) }
    }

    /**
     * The loop ends only when timerJob is cancelled. delay is a cancellation point, so a cancel
     * takes effect within one tick.
     */
    private suspend fun startTimer() {
        while (true) {
            delay(1_000)
            currentTimer += 1
        }
    }

    internal suspend fun dismissSnackState() {
        updateState { copy(snackState = SnackState.None) }
    }

    private suspend fun addToFavourite(
        fimsId: String,
        parkId: String,
    ) {
        favouriteRepository.addFavourite(fimsId, parkId)
    }

    private suspend fun removeFavourite(
        fimsId: String,
        parkId: String,
    ) {
        favouriteRepository.removeFavourite(fimsId, parkId)
    }

    /**
     * The game launch is handed to the UI as a one-shot event carrying the poiId and the game's
     * internalName.
     */
    private suspend fun launchGame(
        poiId: Int,
        gameType: GameType,
    ) {
        sendEvent(ExploreEvents.LaunchGame(poiId, gameType.internalName))
    }

    /**
     * Both the initial state and OnExitNavigation's reset use defaultState, so the two stay
     * identical.
     */
    override fun createInitialState(): ExploreState = defaultState()

    /**
     * The chosen marker is scaled to 1.2 and every other shown marker to 0.85, and OnUnSelectPoi
     * or a map refresh puts them back to 1. Rows are matched by fimsId. The details screen opens
     * even when model.poi is null, though analytics are then skipped.
     */
    internal fun selectPoi(model: PoiUiModel) {
        val modifiedPois =
            currentState.filterPois.map {
                if (it.poi?.fimsId == model.poi?.fimsId) {
                    it.copy(
                        scale = 1.2f,
                        isSelected = true,
                    )
                } else {
                    it.copy(
                        scale = 0.85f,
                        isSelected = false,
                    )
                }
            }
        model.poi?.let { poi ->
            analyticsHandler.logScreenView(ScreenName.PoiDetail.value)
            analyticsHandler.logEvent(AnalyticsEventType.PoiDetail(poi.name, poi.category.name))
        }
        updateState { copy(selectedPoi = model, filterPois = modifiedPois, fimsId = model.poi?.fimsId.orEmpty(), showDetailScreen = true) }
    }

    /**
     * Membership is decided by exact subcategory string, and applyFilters and searchPois use it
     * for the peanut category id.
     */
    private fun isPeanutPoi(model: PoiModel): Boolean =
        model.poiSubcategory in
                listOf(
                    "peanutsCelebration.activity",
                    "peanutsCelebration.dining",
                    "peanutsCelebration.shows",
                )

    private fun isWinterfestPoi(model: PoiModel) =
        model.poiSubcategory in
                listOf(
                    "winterfest.dining",
                    "winterfest.show",
                    "winterfest.activity",
                    "winterfest.themedArea",
                )

    /**
     * A name matches when it contains the query, ignoring case. An empty query falls back to
     * filtering by the selected categories only.
     */
    internal fun searchPois(query: String) {
        // Search reads appliedCategory, not selectedCategory, so unapplied picks are ignored.
        // Checkbox and slider filters are not applied, and the result is not passed through
        // sortPois, so it keeps the order of `pois`.
        launchOn(dispatcherProvider.default) {
            val selectedTab = currentState.appliedCategory
            val matchingPois =
                if (query.isNotEmpty()) {
                    currentState.pois.filter {
                        val poi = it.poi ?: return@filter false
                        if (selectedTab.isEmpty()) {
                            poi.name.contains(query, ignoreCase = true)
                        } else {
                            val hasHaunt = selectedTab.contains(PoiCategoryType.HAUNT.value)
                            val hasWinterFest = selectedTab.contains(PoiCategoryType.WINTERFEST.value)
                            val hasPeanutFest = selectedTab.contains(PoiCategoryType.PEANUT.value)
                            val hasVenueId = selectedTab.contains(poi.venueId)

                            // Cases are checked top to bottom. For example, with only the haunt id
                            // applied, a MAZE POI is kept if its name contains the query, while a
                            // ride at an unselected venue falls to false.
                            when {
                                (hasHaunt || hasWinterFest || hasPeanutFest) && hasVenueId ->
                                    poi.name.contains(query, ignoreCase = true)
                                hasHaunt && poi.category == PoiCategoryType.MAZE -> poi.name.contains(query, ignoreCase = true)
                                hasWinterFest && isWinterfestPoi(poi) -> poi.name.contains(query, ignoreCase = true)
                                hasPeanutFest && isPeanutPoi(poi) -> poi.name.contains(query, ignoreCase = true)
                                hasVenueId -> hasVenueId && poi.name.contains(query, ignoreCase = true)
                                else -> false
                            }
                        }
                    }
                } else {
                    if (selectedTab.isEmpty()) {
                        currentState.pois
                    } else {
                        currentState.pois.filter {
                            val poi = it.poi ?: return@filter false
                            val hasHaunt = selectedTab.contains(PoiCategoryType.HAUNT.value)
                            val hasWinterFest = selectedTab.contains(PoiCategoryType.WINTERFEST.value)
                            val hasPeanutFest = selectedTab.contains(PoiCategoryType.PEANUT.value)
                            (hasHaunt && poi.category == PoiCategoryType.MAZE) ||
                                (hasWinterFest && isWinterfestPoi(poi)) ||
                                (hasPeanutFest && isPeanutPoi(poi)) ||
                                selectedTab.contains(poi.venueId)
                        }
                    }
                }
            // Every query is logged, including an empty one.
            analyticsHandler.logEvent(AnalyticsEventType.SearchCompleted(query))
            updateState { copy(searchQuery = query, filterPois = matchingPois) }
        }
    }

    /**
     * An index of -1 means no choice has been made. Inside the park this defaults to 0, distance,
     * and outside to 1, A to Z. Any other unknown index leaves the list in its given order.
     */
    fun List<PoiUiModel>.sortPois(isInsidePark: Boolean): List<PoiUiModel> {
        // Set default sort order if no sort order is selected
        val sortOrderIndex =
            if (currentState.sortOrderIndex == -1) {
                if (isInsidePark) 0 else 1
            } else {
                currentState.sortOrderIndex
            }

        return when (sortOrderIndex) {
            // Distance (walkable, then miles, then none; equal ranks by distance), A to Z, Z to A.
            0 -> sortedWith(PoiDistanceThenByComparator(PoiDistanceComparator()))
            1 -> sortedWith(PoiNameAscComparator())
            2 -> sortedWith(PoiNameDescComparator())
            else -> this
        }
    }

    /**
     * The label follows the same fallback as sortPois, so the text matches the order shown. The
     * state is taken once into a local so both reads see the same snapshot.
     */
    private fun announceSortOrder() {
        val currentState = currentState
        val stringIdentifier =
            when (currentState.sortOrderIndex) {
                0 -> StringAssetIdentifiers.EXPLORE_SORT_DISTANCE
                1 -> StringAssetIdentifiers.EXPLORE_SORT_TEXT_A_Z
                2 -> StringAssetIdentifiers.EXPLORE_SORT_TEXT_Z_A
                else -> if (currentState.isInsidePark) {
                    StringAssetIdentifiers.EXPLORE_SORT_DISTANCE
                } else {
                    StringAssetIdentifiers.EXPLORE_SORT_TEXT_A_Z
                }
            }
        updateState { copy(sortOrderText = stringResolver.resolve(stringIdentifier)) }
    }

    /**
     * Reloads only the POIs and filters for the current home park, using the last known user
     * location. Products and the map id are not reloaded.
     */
    fun refreshPois() {
        if (needsRefresh) {
            launchDefault {
                // The home park is read once rather than observed, and when there is none, nothing
                // reloads.
                val parkDomain = parkRepository.getHomeParkNonFlow() ?: return@launchDefault
                val parkId = parkDomain.parkId
                fetchPois(parkId, currentState.userLocation)
                filterJob?.cancel()
                filterJob = null
                filterJob =
                    launchIo {
                        fetchPoiFilters(parkId)
                    }
            }
        }
    }

    companion object {
        /**
         * The arguments are positional, so their order must follow ExploreState's constructor.
         * OnExitNavigation reads navigatePoi from this value, and Location 0,0 is the user
         * location until a real one is requested.
         */
        private fun defaultState(): ExploreState =
            ExploreState(
                false,
                false,
                false,
                ParkStatusEnum.Closed,
                "",
                "",
                false,
                false,
                false,
                emptyList(),
                emptyList(),
                PoiUiModel(
                    poi = null,
                    waitTime = PoiWaitTimeUiModel.empty(""),
                    poiDistance = 0.0,
                    venueStatus = VenueStatusUiModel.createClosed(""),
                    operatingHoursShow = OperatingHourShowUiModel.fromFimsId(""),
                    poiStatus = "",
                    eligibleFastPass = IdNameUiModel(-1, ""),
                ),
                PoiUiModel(
                    poi = null,
                    waitTime = PoiWaitTimeUiModel.empty(""),
                    poiDistance = 0.0,
                    venueStatus = VenueStatusUiModel.createClosed(""),
                    operatingHoursShow = OperatingHourShowUiModel.fromFimsId(""),
                    poiStatus = "",
                    eligibleFastPass = IdNameUiModel(-1, ""),
                ),
                emptyList(),
                emptyList(),
                false,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                true,
                false,
                "",
                "",
                false,
                0,
                0,
                null,
                Location(latitude = 0.00, longitude = 0.00), // Initial location
                false,
                false,
                false,
                emptyList(),
                SnackState.None,
                ConfigSignatureEvent(SignatureEvent.Haunt, "", "", "", ""),
                -1,
                false,
                "",
                "",
                "",
                "",
                true,
            )
    }
}

/** This row with its favourite flag flipped when it is the POI [fimsId]; any other row as it is. */
private fun PoiUiModel.withFavouriteFlipped(fimsId: String): PoiUiModel =
    if (poi?.fimsId == fimsId) copy(poi = poi.copy(isFavourite = !poi.isFavourite)) else this
