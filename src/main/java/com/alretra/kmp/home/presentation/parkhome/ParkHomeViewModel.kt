package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.event.EventRepository
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.OnFavouriteUpdate
import com.alretra.kmp.core.ui.model.OnWalletTabUpdate
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.DistanceSystemProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.System
import com.alretra.kmp.core.utils.Throttler
import com.alretra.kmp.core.utils.UUID
import com.alretra.kmp.home.domain.AutoParkRefreshHandler
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.kmp.home.presentation.parkhome.model.HomeUserActionEnum
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.kmp.home.presentation.parkhome.model.addContentIf
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.time.Clock

@Immutable
class ParkHomeViewModel(
    private val parkRepository: ParkRepository,
    private val poiRepository: PoiRepository,
    private val eventRepository: EventRepository,
    private val favouriteRepository: FavouriteRepository,
    private val profileRepository: ProfileRepository,
    private val parkHomeUiMapper: ParkHomeUiMapper,
    private val parkSelectionHandler: ParkSelectionHandler,
    private val location: LocationHandler,
    private val stringResolver: StringResolver,
    private val radarManager: RadarManager,
    private val dispatcher: DispatcherProvider,
    private val commerceToolRepository: CommerceToolRepository,
    private val errorHandler: ErrorHandler,
    private val eventBus: EventBus,
    private val autoParkRefreshHandler: AutoParkRefreshHandler,
    private val settingsDao: SettingsDao,
    private val analyticsBridge: AnalyticsBridge,
    private val sessionManagerDao: SessionManagerDao,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val airshipLocationStatus: AirshipLocationStatus,
    private val analyticsHandler: AnalyticsHandler
) : SalientViewModel<ParkHomeState, ParkHomeAction, ViewEvent>() {

    /**
     * Job handles are kept so that a park change can cancel earlier requests before starting new
     * ones.
     */
    private var poiEventsJob: Job? = null

    private var operatingHoursJob: Job? = null

    private var parkProductsJob: Job? = null

    // Control variables
    private var isFirstResume = true

    /**
     * Guards that keep each long-lived collector from being started more than once.
     */
    private var isSelectedParkObserved = false
    private var isParkChangeObserved = false
    private var isAirshipObserved = false
    private var cachedFlag: Boolean? = null
    private var pendingParkCode: String? = null
    private var isFetchPending = false
    private val configMutex = Mutex()

    override fun createInitialState(): ParkHomeState {
        return ParkHomeState.empty()
    }

    /**
     * Order matters: parks must load and the first user name must be in state before the
     * selected-park collector runs, because configureParkHome reads userName from state.
     */
    init {
        launchDefault {
            fetchAllParks()
            observeUser()
            observeSelectedPark()
            if (!isParkChangeObserved) {
                isParkChangeObserved = true
                observeParkChange()
            }
            observeUserManualParkSelection()

            if (!isAirshipObserved) {
                isAirshipObserved = true
                airshipLocationStatus.requestPermissionStatus { statusInt ->
                    updateState { copy(locationPermissionStatus = statusInt) }
                }
            }
        }
        // After any favourite change, POIs and events are fetched again for the current park, so
        // favourite sections reflect it.
        launchDefault {
            eventBus.events.getFilteredEvents<OnFavouriteUpdate>().collect {
                val currentState = state.value as ParkHomeState
                currentState.parkDomain?.let { park ->
                    fetchPoisAndEvents(
                        selectedPark = park,
                        isInsideRadar = true,
                        isInsidePark = currentState.isInsidePark
                    )
                }
            }
        }
    }

    fun onViewAction(action: ParkHomeAction) {
        when (action) {
            is ParkHomeAction.OnParkSelected -> {
                // Pending jobs for the old park are cancelled before the new selection is handled,
                // so their late results cannot overwrite the new park's state.
                launchDefault {
                    updateState { copy(isLoading = true) }
                    operatingHoursJob?.cancel()
                    operatingHoursJob = null
                    parkProductsJob?.cancel()
                    parkProductsJob = null
                    poiEventsJob?.cancel()
                    poiEventsJob = null
                    parkSelectionHandler.handleParkSelection(action.parkId)
                }
            }

            is ParkHomeAction.OnGPSEnabled -> {
                // Radar is stopped and the home rebuilt with the current park, so isInsidePark is
                // recomputed now that location is available.
                radarManager.stop()
                onLocationPermissionGranted()
            }

            is ParkHomeAction.RemoveFavouriteRide -> {
                val ride = action.fimsId
                removePoiFavourite(ride)
            }

            is ParkHomeAction.RemoveFavouriteRestaurant -> {
                removePoiFavouriteRestaurant(action.fimsId)
            }

            ParkHomeAction.OnPassTabChange -> {

                launchDefault {
                    // Index 0 selects the first wallet tab.
                    eventBus.publish(OnWalletTabUpdate(selectedItem = 0))
                }
            }

            ParkHomeAction.RefreshData -> {
                refreshData()
            }
        }
    }

    fun observeSelectedPark() {
        // This method is public, so the flag keeps a second call from starting a duplicate
        // collector.
        if (isSelectedParkObserved) return
        isSelectedParkObserved = true
        // The mutex stops two park emissions from building the home at the same time, which could
        // leave components from one park beside data from the other.
        launchDefault {
            parkSelectionHandler.selectedPark.collect { park ->
                configMutex.withLock {
                    configureParkHome(park)
                }
            }
        }
    }

    private suspend fun collectFastLaneFirebaseConfig(parkId: String) {
        // True only while the selected park is in the enabled list; for example, enabled ["A",
        // "B"] with park "B" gives true. This updates again on every emission.
        parkRepository.observeParkFastLane().collect { enabledParkIds ->
            updateState { copy(isFastLaneEnabled = parkId in enabledParkIds) }
        }
    }

    private suspend fun collectMfoButtonAvailability(parkId: String) {
        parkRepository.observeMfoHomeButtonConfig().collect { enabledParkIds ->
            updateState { copy(isMfoButtonEnabled = parkId in enabledParkIds) }
        }
    }

    private suspend fun collectOneShotAvailability(parkId: String) {
        parkRepository.observeAlerts().collect { enabledParkIds ->
            updateState { copy(isOneShotAvailable = parkId in enabledParkIds) }
        }
    }

    private suspend fun collectParkConfig(selectedPark: ParkDomain) {
        val parkId = selectedPark.parkId
        // The same park as last time takes the cheaper path. The configured id is stored before
        // observing, so the next selection of this park takes that path.
        if (settingsDao.configuredParkId == parkId) {
            // Same park as last time: refresh the cached config, then apply its units
            parkRepository.observeParkWithStatus(parkId, false).collect()
            configureUnits(selectedPark)
            return
        }
        settingsDao.configuredParkId = parkId
        // Units are reapplied on every config emission, because the distance and temperature
        // systems are read from the repository after each update.
        parkRepository.observeParkWithStatus(parkId, true).collect { _ ->
            configureUnits(selectedPark)
        }
    }

    private suspend fun collectSUFLAvailability() {
        // A one-shot read rather than a flow, so it updates only when the park changes.
        val suflProducts = commerceToolRepository.getSuflProducts(false)
        updateState { copy(suflProducts = suflProducts) }
    }

    private suspend fun configureParkHome(selectedPark: ParkDomain?) {

        val isLoggedIn = profileRepository.isLoggedIn()
        // With no park selected, an empty code is checked.
        val radarData = radarManager.checkPark(selectedPark?.parkCode ?: "")
        val isInside: Boolean = radarData.isInsidePark
        updateState {
            copy(
                parkDomain = selectedPark,
                isInsidePark = isInside
            )
        }

        // Started before the component list is built, so POIs and events load in parallel.
        selectedPark?.let { park ->
            fetchPoisAndEvents(
                selectedPark = park,
                isInsideRadar = true,
                isInsidePark = isInside
            )
        }


        val userName = (state.value as ParkHomeState).userName

        val showParkTiming = selectedPark != null

        // Insertion order is display order. Select-park and explore-parks appear only when no park
        // is selected; park sections appear only when one is.
        val componentsList = mutableListOf<ParkHomeContent>()

        // A placeholder shown as closed with empty times. fetchOperatingHours fills in its fields
        // after the list is published.
        val parkStatusComponent = ParkHomeContent.ParkStatusComponent(
            id = UUID.generate(),
            isVisible = true,
            parkTime = "",
            parkTimeDisplayLabel = "",
            parkTimeStatus = ParkStatusEnum.Closed,
            waterParkTime = "",
            waterParkDisplayLabel = "",
            waterParkStatus = ParkStatusEnum.Closed,
            showParkTiming = false,
            showWaterParkTiming = false,
            otherParks = emptyList(),
            parkOperatingTimesList = emptyList()
        )

        if (showParkTiming) {
            componentsList.add(parkStatusComponent)
        }
        componentsList.add(
            ParkHomeContent.AirshipBannerComponent(
                id = UUID.generate(),
                parkCode = selectedPark?.appBanner ?: "AppBanner"
            )
        )
        ParkHomeContent.WelcomeUserComponent(
            id = UUID.generate(),
            isVisible = true,
            userName = userName,
            isFavoritePark = isLoggedIn,
            manageAccountText = stringResolver.resolve(StringAssetIdentifiers.HOME_MANAGE_ACCOUNT)
        ).addContentIf(
            true,
            componentsList
        )

        ParkHomeContent.SignInComponent(
            id = UUID.generate(),
            personalizingText = stringResolver.resolve(StringAssetIdentifiers.HOME_PERSONALIZING_TEXT),
            signInText = stringResolver.resolve(StringAssetIdentifiers.HOME_SIGN_IN)
        ).addContentIf(
            !isLoggedIn,
            componentsList
        )

        ParkHomeContent.UserActionComponent(
            id = UUID.generate(),
            showSection = true,
            availableActions = listOf(
                HomeUserActionEnum.MyTickets,
                HomeUserActionEnum.OrderFood,
                HomeUserActionEnum.BuyFastLane
            ),
            isParkNearby = isInside,
            isSixFlagPark = selectedPark?.isSixFlagPark ?: false
        ).addContentIf(
            (isLoggedIn && showParkTiming),
            componentsList
        )

        ParkHomeContent.SelectParkComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_TITLE),
            cardTitle = stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_CARD_TITLE),
            manualParkSelectionText = stringResolver.resolve(StringAssetIdentifiers.HOME_MANUAL_PARK_SELECTION)
        ).addContentIf(
            selectedPark == null,
            componentsList
        )

        ParkHomeContent.ExploreParkComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_EXPLORE_PARKS_TITLE),
            viewAllText = stringResolver.resolve(StringAssetIdentifiers.VIEW_ALL),
            exploreParksList = emptyList(),
            isLoading = true
        ).addContentIf((selectedPark == null), componentsList)

        ParkHomeContent.HomeRidesComponent(
            id = UUID.generate(),
            isLoading = false,
            homeRidesTitle = stringResolver.resolve(StringAssetIdentifiers.HOME_RIDES_TITLE),
            viewAllText = stringResolver.resolve(StringAssetIdentifiers.VIEW_ALL),
            homeRidesList = emptyList(),
            isCtaLoggedIn = false,
            isLoggedIn = isLoggedIn
        ).addContentIf(showParkTiming, componentsList)

        ParkHomeContent.FavouriteRestaurantComponent(
            id = UUID.generate(),
            isLoading = false,
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_FAVOURITE_RESTAURANTS_TITLE),
            viewAllText = stringResolver.resolve(StringAssetIdentifiers.VIEW_ALL),
            favouriteRestaurantList = emptyList(),
            isCtaLoggedIn = false
        ).addContentIf(showParkTiming, componentsList)

        ParkHomeContent.BuyTicketsComponent(
            id = UUID.generate(),
            noTickets = stringResolver.resolve(StringAssetIdentifiers.HOME_NO_TICKETS),
            buyTicketsText = stringResolver.resolve(StringAssetIdentifiers.HOME_BUY_TICKETS),
            isVisible = selectedPark?.isSixFlagPark == true
        ).addContentIf(
            showParkTiming,
            componentsList
        )

        ParkHomeContent.FeaturedProductsComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_FEATURED_PRODUCTS_TITLE),
            viewAllText = stringResolver.resolve(StringAssetIdentifiers.VIEW_ALL),
            featuredProducts = emptyList(),
            isLoading = true
        ).addContentIf(
            showParkTiming,
            componentsList
        )

        ParkHomeContent.FeaturedEventsComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_FEATURED_EVENTS_TITLE),
            viewAllText = stringResolver.resolve(StringAssetIdentifiers.VIEW_ALL),
            featuredEventsList = emptyList(),
            isLoading = false
        ).addContentIf(
            showParkTiming,
            componentsList
        )

        componentsList.add(
            ParkHomeContent.AirshipFooterComponent(
                id = UUID.generate(),
                parkCode = selectedPark?.appFooter ?: "AppFooter"
            )
        )
        val finalComponents = componentsList.toList()

        updateState { copy(components = finalComponents) }

        // Without a park, the all-parks list is loaded instead; that call also clears isLoading.
        if (selectedPark != null) {
            val code = selectedPark.parkId
            fetchOperatingHours(code)
            fetchParkProducts(code)
        } else {
            showAllParks()
        }

    }

    /**
     * Suspends until the first non-empty park list; the list itself is discarded. If no non-empty
     * list is ever emitted, the rest of the init sequence never runs.
     */
    private suspend fun fetchAllParks() {
        updateState { copy(isLoading = true) }
        parkRepository.observeParkModes(ignoreRadar = true)
            .filterNot { parks -> parks.isEmpty() }
            .first()
    }

    private fun fetchPoisAndEvents(
        selectedPark: ParkDomain,
        isInsideRadar: Boolean,
        isInsidePark: Boolean
    ) {
        // Only the latest request may write state; an earlier request still in flight is cancelled
        // first.
        poiEventsJob?.let { job ->
            job.cancel()
            poiEventsJob = null
        }
        poiEventsJob = launchDefault {
            val pois = poiRepository.getPois(selectedPark.parkId, isInsideRadar)
            val events = eventRepository.getEvents(selectedPark.parkId)
            updateState { copy(pois = pois, events = events, isInsidePark = isInsidePark) }
        }
    }

    private fun fetchOperatingHours(parkId: String) {
        operatingHoursJob?.cancel()
        operatingHoursJob = null
        operatingHoursJob = launchOn(dispatcher.io) {
            val operatingHours = parkRepository.getOperatingHours(parkId)
            val parkStatus = parkHomeUiMapper.mapParkStatus(operatingHours)
            // If the component list has no park status component, the list is left unchanged.
            updateState { copy(components = replaceParkStatusComponent(components, parkStatus)) }
        }
    }

    private fun fetchParkProducts(parkId: String) {
        parkProductsJob?.cancel()
        parkProductsJob = null
        parkProductsJob = launchOn(dispatcher.default) {
            val products = commerceToolRepository.getParkProducts(parkId)
            updateState { copy(parkProducts = products) }
        }
    }

    private fun showAllParks() {
        launchOn(dispatcher.main) {
            val parks = parkRepository.getAllPark()
            updateState { copy(allParks = parks, isLoading = false) }
        }
    }

    private fun onLocationPermissionGranted() {
        launchDefault {
            configureParkHome((state.value as ParkHomeState).parkDomain)
        }
    }

    private fun removePoiFavourite(fimsId: String) {
        launchDefault {
            favouriteRepository.removeFavourite(fimsId)
        }
    }

    private fun removePoiFavouriteRestaurant(fimsId: String) {
        launchDefault {
            favouriteRepository.removeFavourite(fimsId)
        }
    }

    private fun replaceParkStatusComponent(
        components: List<ParkHomeContent>,
        newParkStatus: ParkHomeContent.ParkStatusComponent
    ): List<ParkHomeContent> {
        // Only the timing fields are copied in. The existing id and isVisible are kept, so the
        // item keeps a stable identity in the UI.
        return components.map { component ->
            if (component is ParkHomeContent.ParkStatusComponent) {
                component.copy(
                    parkTime = newParkStatus.parkTime,
                    parkTimeDisplayLabel = newParkStatus.parkTimeDisplayLabel,
                    parkTimeStatus = newParkStatus.parkTimeStatus,
                    waterParkTime = newParkStatus.waterParkTime,
                    waterParkDisplayLabel = newParkStatus.waterParkDisplayLabel,
                    waterParkStatus = newParkStatus.waterParkStatus,
                    showParkTiming = newParkStatus.showParkTiming,
                    showWaterParkTiming = newParkStatus.showWaterParkTiming,
                    otherParks = newParkStatus.otherParks,
                    parkOperatingTimesList = newParkStatus.parkOperatingTimesList,
                )
            } else {
                component
            }
        }
    }

    /**
     * Matches an enum name ignoring case; for example, "imperial" gives IMPERIAL. A null or
     * unrecognised value falls back to IMPERIAL.
     */
    private fun parseUnitSystem(value: String?): System =
        System.values().firstOrNull {
            it.name.equals(
                value,
                ignoreCase = true
            )
        } ?: System.IMPERIAL

    private suspend fun configureUnits(selectedPark: ParkDomain?) {
        if (selectedPark == null) return
        val distanceUnit = parkRepository.getDistanceUnit(selectedPark.parkId)
        val temperatureUnit = parkRepository.getTemperatureSystem(selectedPark.parkId)
        val distanceSystem = parseUnitSystem(distanceUnit)
        val temperatureSystem = parseUnitSystem(temperatureUnit)
        // This writes app-wide state, so units change for every screen, not just this one.
        DistanceSystemProvider.activeSystem = distanceSystem
        DistanceSystemProvider.temperatureSystem = temperatureSystem
    }

    /**
     * The first call is skipped, so the initial resume does not repeat the loading that init
     * already does.
     */
    private fun refreshData() {
        if (isFirstResume) {
            isFirstResume = false
            return
        }

        val now = Clock.System.now().toEpochMilliseconds()
        // With no stored background time, the current time is saved and elapsed time is 0, so the
        // cache is not invalidated on this call.
        val lastTimestamp = sessionManagerDao.lastAppBackgroundTimestamp ?: now.also { t ->
            sessionManagerDao.lastAppBackgroundTimestamp = t
        }

        val loginCheckConfig = remoteConfigHelper.getRemoteConfig().session.loginCheck

        // Converts minutes to milliseconds; for example, 30 minutes gives 30 * 60 * 1000 =
        // 1,800,000.
        val thresholdMillis = loginCheckConfig.resumeThresholdMinutes.toLong() * 60 * 1000L

        // Check if user is returning after threshold
        val shouldInvalidateCache = loginCheckConfig.enabled && (now - lastTimestamp) >= thresholdMillis

        if (shouldInvalidateCache) {
            launchDefault {
                configureParkHome((state.value as ParkHomeState).parkDomain)
            }
        }

        // Reload park, POI, product and event data at most once every 20 seconds
        val throttleKey = "park_poi_product_events"
        val throttleNow = Clock.System.now().toEpochMilliseconds()
        // A key that has never run reads as 0, so the first check always passes. The map is shared
        // through Throttler, so the 20 second window applies across instances.
        val lastRun = Throttler.lastRunTimes[throttleKey] ?: 0L
        if (throttleNow - lastRun >= 20000L) {
            Throttler.lastRunTimes[throttleKey] = throttleNow
            val currentState = state.value as ParkHomeState
            currentState.parkDomain?.let { park ->
                fetchPoisAndEvents(
                    selectedPark = park,
                    isInsideRadar = true,
                    isInsidePark = currentState.isInsidePark
                )
                fetchParkProducts(park.parkId)
            }
        }
    }

    private fun observeUserManualParkSelection() {
        launchDefault {
            parkSelectionHandler.manualParkSelection.collect { parkId ->
                pendingParkCode = parkId
            }
        }
    }

    /**
     * collectLatest cancels every config collector for the previous park when a new park arrives,
     * so a stale park never writes its flags into state. Null selections are skipped and leave the
     * current collectors running.
     */
    private fun observeParkChange() {
        launchDefault {
            parkSelectionHandler.selectedPark.filterNotNull().collectLatest { park ->
                coroutineScope {
                    launch { collectParkConfig(park) }
                    launch { collectFastLaneFirebaseConfig(park.parkId) }
                    launch { collectMfoButtonAvailability(park.parkId) }
                    launch { collectOneShotAvailability(park.parkId) }
                    launch { collectSUFLAvailability() }
                }
            }
        }
    }

    // Suspends until the first user value has been received
    private suspend fun observeUser() = suspendCancellableCoroutine<Unit> { continuation ->
        val job = launchOn(dispatcher.io) {
            profileRepository.observeUserName().collect { userName ->
                updateState { copy(userName = userName) }
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
        // If the caller is cancelled before the first name arrives, the collector is cancelled
        // with it, so no orphaned collection is left behind.
        continuation.invokeOnCancellation { job.cancel() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
