/*
 * Builds the park home screen as an ordered list of ParkHomeContent components in ParkHomeState,
 * then fills those components in place as background jobs return data. The init blocks load the
 * park list, wait for the first user value, and start observers for the selected park, manual park
 * updates and favourite changes. Each park's build goes through configureParkHome, which first
 * puts placeholder components in the list; the fill-in jobs only map over components that already
 * exist. Operating hours, products and POIs/events each keep one Job field, which is cancelled
 * before it is replaced, so only the latest park writes into the state. Units are written to the
 * process-wide DistanceSystemProvider.
 */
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
import com.alretra.kmp.core.ui.model.OnManualParkUpdated
import com.alretra.kmp.core.ui.model.OnWalletTabUpdate
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.DistanceSystemProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.System
import com.alretra.kmp.core.utils.Throttler
import com.alretra.kmp.core.utils.UUID
import com.alretra.kmp.core.utils.getFilteredEvents
import com.alretra.kmp.home.domain.AutoParkRefreshHandler
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.kmp.home.presentation.parkhome.model.HomeExploreParkUIModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeFeaturedProductUiModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeScreenCombinedResult
import com.alretra.kmp.home.presentation.parkhome.model.HomeUserActionEnum
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.kmp.home.presentation.parkhome.model.addContentIf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.time.Clock
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Exposes ParkHomeState through SalientViewModel's state and updateState, and takes user input
 * through onViewAction. The Job fields and flags below are mutable and are shared between
 * coroutines started by launchDefault and launchOn.
 */
@Immutable
class ParkHomeViewModel(
    private val parkRepository: ParkRepository,
    private val poiRepository: PoiRepository,
    private val eventRepository: EventRepository,
    private val favouriteRepository: FavouriteRepository,
    private val profileRepository: ProfileRepository,
    private val parkHomeUiMapper: ParkHomeUiMapper,
    internal val parkSelectionHandler: ParkSelectionHandler,
    internal val location: LocationHandler,
    internal val stringResolver: StringResolver,
    private val radarManager: RadarManager,
    private val dispatcher: DispatcherProvider,
    private val commerceToolRepository: CommerceToolRepository,
    private val errorHandler: ErrorHandler,
    private val eventBus: EventBus,
    private val autoParkRefreshHandler: AutoParkRefreshHandler,
    internal val settingsDao: SettingsDao,
    internal val analyticsBridge: AnalyticsBridge,
    internal val sessionManagerDao: SessionManagerDao,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val airshipLocationStatus: AirshipLocationStatus,
    private val analyticsHandler: AnalyticsHandler
) : SalientViewModel<ParkHomeState, ParkHomeAction, ViewEvent>() {

    /**
     * Holds the single running POI/events combine. fetchPoisAndEvents cancels and replaces it
     * under poiEventsMutex, and OnParkSelected clears it, so two parks never feed POI data at the
     * same time.
     */
    internal var poiEventsJob: Job? = null

    /**
     * Holds the one-shot operating-hours load. fetchOperatingHours cancels it before starting
     * another, so a slow response for an earlier park cannot overwrite the status component.
     */
    internal var operatingHoursJob: Job? = null

    /**
     * Holds the long-lived park products collection. Each new fetchParkProducts cancels the
     * previous one, so the featured products always belong to the last park requested.
     */
    internal var parkProductsJob: Job? = null

    // Control variables
    internal var isFirstResume = true

    /**
     * Makes observeSelectedPark idempotent, so a second call does not start a second home-park
     * collector.
     */
    private var isSelectedParkObserved = false
    /**
     * Ensures the permission-status callback is registered only once, even if the first init block
     * were to run again.
     */
    private var isAirshipObserved = false
    private var cachedFlag: Boolean? = null
    /**
     * This is private, so only this class touches it. observeUserManualParkSelection overwrites it
     * with each event's park code, and only the latest code is kept.
     */
    private var pendingParkCode: String? = null
    private var isFetchPending = false
    /**
     * Serialises the per-park configuration started from observeSelectedPark.
     */
    private val configMutex = Mutex()
    /**
     * Makes cancel-and-replace of poiEventsJob atomic when the favourite listener, refreshData and
     * configureParkHome call fetchPoisAndEvents at the same time.
     */
    private val poiEventsMutex = Mutex()

    // The featured-product link from the route that was last opened.
    var lastProductDetailsLink: String = ""

    /**
     * The screen starts from ParkHomeState.empty() until the first park configuration writes its
     * content list.
     */
    override fun createInitialState(): ParkHomeState {
        return ParkHomeState.empty()
    }

    /**
     * The steps run in order in one coroutine. fetchAllParks suspends until a non-empty park list
     * arrives, and observeUser suspends until the first user value. Selected-park observation
     * therefore starts only after both. If the park list never turns non-empty, the remaining
     * steps in this block keep waiting.
     */
    init {
        launchDefault {
            fetchAllParks()
            observeUser()
            observeSelectedPark()
            observeUserManualParkSelection()

            if (!isAirshipObserved) {
                isAirshipObserved = true
                // A permissionGranted of false becomes isLocationPermissionDenied = true. The
                // callback may fire more than once, and each call overwrites the flag.
                airshipLocationStatus.requestPermissionStatus { status ->
                    updateState { copy(isLocationPermissionDenied = !status.permissionGranted) }
                }
            }
        }
        // Runs alongside the first block. Each OnFavouriteUpdate restarts the POI/events pipeline
        // for the current home park so that favourite flags are re-read. With no home park, the
        // event is ignored.
        launchDefault {
            eventBus.events.getFilteredEvents<OnFavouriteUpdate>().collect {
                // The snapshot is taken before the suspending park lookup, so the inside-park flag
                // is the one shown when the event arrived.
                val currentState = state.value
                parkRepository.getHomeParkNonFlow()?.let { park ->
                    fetchPoisAndEvents(
                        selectedPark = park,
                        isInsideRadar = true,
                        isInsidePark = currentState.isActuallyInsidePark
                    )
                }
            }
        }
    }

    fun onViewAction(action: ParkHomeAction) {
        when (action) {
            is ParkHomeAction.OnParkSelected -> {
                // Shows loading, then stops the three per-park jobs before the handler switches
                // park. Without this, the old park's hours, products or POIs could still land in
                // the state after the switch. The park change itself is left to
                // parkSelectionHandler.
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
                // Stops the radar first, then rebuilds the home for the current home park, so
                // configureParkHome runs checkPark again now that GPS is on.
                radarManager.stop()
                onLocationPermissionGranted()
            }

            is ParkHomeAction.RemoveFavouriteRide -> {
                // Removal only happens when a home park exists; see removePoiFavourite.
                val ride = action.fimsId
                removePoiFavourite(ride)
            }

            is ParkHomeAction.RemoveFavouriteRestaurant -> {
                removePoiFavouriteRestaurant(action.fimsId)
            }

            // Publishes index 0 so that the wallet screen opens on its first tab.
            ParkHomeAction.OnPassTabChange -> {

                launchDefault {
                    eventBus.publish(OnWalletTabUpdate(selectedTabIndex = 0))
                }
            }

            // Called on resume; the throttling and first-resume skipping live in refreshData.
            ParkHomeAction.RefreshData -> {
                refreshData()
            }
        }
    }

    /**
     * Starts one collector for the home park. Repeat calls return at the guard.
     */
    fun observeSelectedPark() {
        if (isSelectedParkObserved) return
        isSelectedParkObserved = true
        // The mutex stops two park emissions from building the home at the same time, which could
        // leave components from one park beside data from the other. Each park's collectors run until the next park.
        launchDefault {
            // distinctUntilChanged skips re-emissions of an equal park. collectLatest cancels the
            // block for the previous park, including a wait on the lock, as soon as a different
            // park arrives.
            parkRepository.getHomePark().distinctUntilChanged().collectLatest { park ->
                configMutex.withLock {
                    observeSelectedPark(park)
                }
            }
        }
    }

    /**
     * Keeps only enabled entries and maps the park id as text to its URL. For example, an entry
     * with parkId 12, enabled and url u gives parkId "12" the values true and u. A null or absent
     * id gives false and an empty URL. A response without data yields an empty map, so it clears
     * the flag until data returns.
     */
    internal suspend fun collectFastLaneFirebaseConfig(parkId: String?) {
        parkRepository.observeParkFastLane().collect { response ->
            val enabledParkIds = response.dataOrNull()?.fastLaneConfiguration.orEmpty()
                .filter { it.isEnabled }.associate { it.parkId.toString() to it.url }
            updateState {
                copy(
                    isFastLaneConfigEnabled = parkId in enabledParkIds,
                    fastLaneConfigURL = enabledParkIds[parkId].orEmpty()
                )
            }
        }
    }

    /**
     * Same pattern as the fast lane, but as a list: isMFOAvailable is true only while an enabled
     * entry's id as text equals parkId. A null parkId is never matched.
     */
    internal suspend fun collectMfoButtonAvailability(parkId: String?) {
        parkRepository.observeMfoHomeButtonConfig().collect { response ->
            val enabledParkIds = response.dataOrNull()?.mfoHomeButtonConfigList.orEmpty()
                .filter { it.isMFOEnabled }.map { it.parkId.toString() }
            updateState { copy(isMFOAvailable = parkId in enabledParkIds) }
        }
    }

    /**
     * Builds a map from id to flash-pass store URL from the enabled one-shot entries. The park is
     * available only when its id is a key, and the URL falls back to empty when it is not.
     */
    internal suspend fun collectOneShotAvailability(parkId: String?) {
        parkRepository.observeOneShotConfig().collect { response ->
            val enabledParkIds = response.dataOrNull()?.parksConfiguration.orEmpty()
                .filter { it.isOneShotEnabled }.associate { it.parkId.toString() to it.flashPassStoreUrl }
            updateState { copy(isOneShotAvailable = parkId in enabledParkIds, oneShotUrl = enabledParkIds[parkId].orEmpty()) }
        }
    }

    /**
     * collect does not return while the config flow is active, so the early return is reached only
     * when that flow completes. The boolean passed to observeParkConfig differs only by whether
     * this park matches settingsDao.previousSelectedPark.
     */
    internal suspend fun collectParkConfig(selectedPark: ParkDomain) {
        val parkId = selectedPark.parkId
        if (settingsDao.previousSelectedPark == parkId) {
            // Same park as last time: refresh the cached config, then apply its units
            parkRepository.observeParkConfig(parkId, false).collect { _ ->
                configureUnits(selectedPark)
            }
            return
        }
        // Written before collecting, because collect suspends. The next call for the same park
        // then takes the first branch.
        settingsDao.previousSelectedPark = parkId
        // Units are reapplied on every config emission, because the distance and height
        // systems are read from the repository after each update.
        parkRepository.observeParkConfig(parkId, true).collect { _ ->
            configureUnits(selectedPark)
        }
    }

    /**
     * A single read, not a flow. The button title switches to the SUFL label when at least one
     * active SUFL product exists, and to the fast lane label otherwise.
     */
    internal suspend fun collectSUFLAvailability() {
        val suflProducts = commerceToolRepository.getActiveSUFLProducts(false)
        updateState {
            copy(
                isSUFLAvailable = suflProducts.isNotEmpty(),
                fastLaneAndSUFLButtonTitle = stringResolver.resolve(
                    if (suflProducts.isNotEmpty()) StringAssetIdentifiers.HOME_BUY_SUFL else StringAssetIdentifiers.HOME_BUY_FAST_LANE
                )
            )
        }
    }

    /**
     * Writes the header fields, restarts POIs/events, builds the component list and then starts
     * the fill-in jobs. The list must be in the state before the hours and products jobs run,
     * because they replace components by type and never add them.
     */
    internal suspend fun configureParkHome(selectedPark: ParkDomain?) {

        val isLoggedIn = profileRepository.isLoggedIn()
        val radarData = radarManager.checkPark(selectedPark?.parkCode ?: "")
        // Inside-park status comes from the radar check and is reused for the state, the POI
        // pipeline and the user-action component.
        val isInside: Boolean = radarData.isInsidePark
        updateState {
            copy(
                selectedPark = selectedPark?.parkName ?: "",
                isParkSelected = selectedPark != null,
                isActuallyInsidePark = isInside,
                isUserSignedIn = isLoggedIn
            )
        }

        // Passes isInsideRadar = true, so fetchPoisAndEvents hands false as its second argument to
        // observeFavouriteStatus.
        selectedPark?.let { park ->
            fetchPoisAndEvents(
                selectedPark = park,
                isInsideRadar = true,
                isInsidePark = isInside
            )
        }


        val userName = state.value.userName

        // A selected park is the only condition for park timing, and it gates most park sections
        // below.
        val showParkTiming = selectedPark != null

        // For example, a signed-in user with a park gets status, banner, welcome, user actions,
        // rides, restaurants, tickets, products, events and footer, which is 10 items. A guest
        // without a park gets banner, welcome, sign-in, select park, explore and footer, which is
        // 6 items.
        val componentsList = mutableListOf<ParkHomeContent>()

        // A placeholder that starts closed with empty times. fetchOperatingHours later copies real
        // values into it through replaceParkStatusComponent, which finds it only because it was
        // added here.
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
        // Always added. With no park, the banner id falls back to the literal shown.
        componentsList.add(
            ParkHomeContent.AirshipBannerComponent(
                id = UUID.generate(),
                bannerId = selectedPark?.appBanner ?: "AppBanner"
            )
        )
        // addContentIf with true always adds the greeting. The name is corrected when the list is
        // applied.
        ParkHomeContent.WelcomeUserComponent(
            id = UUID.generate(),
            isVisible = true,
            name = userName,
            isLoggedIn = isLoggedIn,
            buttonText = stringResolver.resolve(StringAssetIdentifiers.HOME_MANAGE_ACCOUNT)
        ).addContentIf(
            true,
            componentsList
        )

        // Shown only to signed-out users.
        ParkHomeContent.SignInComponent(
            id = UUID.generate(),
            label = stringResolver.resolve(StringAssetIdentifiers.HOME_PERSONALIZE_EXPERIENCE),
            buttonText = stringResolver.resolve(StringAssetIdentifiers.HOME_SIGN_IN_CREATE_ACCOUNT)
        ).addContentIf(
            !isLoggedIn,
            componentsList
        )

        // Requires both a signed-in user and a selected park.
        ParkHomeContent.UserActionComponent(
            id = UUID.generate(),
            isVisible = true,
            userActionList = listOf(
                HomeUserActionEnum.MyTickets,
                HomeUserActionEnum.OrderFood,
                HomeUserActionEnum.BuyFastLane
            ),
            isActuallyInsidePark = isInside,
            isSixFlagPark = selectedPark?.isSixFlagPark ?: false
        ).addContentIf(
            (isLoggedIn && showParkTiming),
            componentsList
        )

        // The select-park and explore sections appear only when no park is selected. The explore
        // list starts empty and is filled by showAllParks.
        ParkHomeContent.SelectParkComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_BEGIN_ADVENTURE),
            cardTitle = stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK),
            label = stringResolver.resolve(StringAssetIdentifiers.HOME_OUR_PARKS)
        ).addContentIf(
            selectedPark == null,
            componentsList
        )

        ParkHomeContent.ExploreParkComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_OUR_PARKS),
            moreButtonText = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_SEE_ALL),
            exploreParkList = emptyList(),
            isVisible = true
        ).addContentIf((selectedPark == null), componentsList)

        // Rides and restaurants start hidden with empty lists, so nothing shows until their data
        // is written into these components.
        ParkHomeContent.HomeRidesComponent(
            id = UUID.generate(),
            isVisible = false,
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_FEATURED_ATTRACTIONS),
            moreButtonText = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_SEE_ALL),
            rideList = emptyList(),
            isFavourite = false,
            isUserLoggedIn = isLoggedIn
        ).addContentIf(showParkTiming, componentsList)

        ParkHomeContent.FavouriteRestaurantComponent(
            id = UUID.generate(),
            isVisible = false,
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_FEATURE_RESTAURANT),
            moreButtonText = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_SEE_ALL),
            restaurantList = emptyList(),
            isFavourite = false
        ).addContentIf(showParkTiming, componentsList)

        // Compared with == true, so a null park counts as not a Six Flags park.
        ParkHomeContent.BuyTicketsComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_NO_TICKETS_PASSES),
            textButton = stringResolver.resolve(StringAssetIdentifiers.HOME_BUY_TICKETS_PASSES),
            isSixFlagPark = selectedPark?.isSixFlagPark == true
        ).addContentIf(
            showParkTiming,
            componentsList
        )

        // Starts visible but empty. fetchParkProducts sets isVisible from whether the received
        // product list is non-empty.
        ParkHomeContent.FeaturedProductsComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_FEATURED_PRODUCTS),
            moreButtonText = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_SEE_ALL),
            featuredProducts = emptyList(),
            isVisible = true
        ).addContentIf(
            showParkTiming,
            componentsList
        )

        // Events start hidden, like rides and restaurants.
        ParkHomeContent.FeaturedEventsComponent(
            id = UUID.generate(),
            title = stringResolver.resolve(StringAssetIdentifiers.HOME_SHOWS_EVENTS),
            moreButtonText = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_SEE_ALL),
            eventList = emptyList(),
            isVisible = false
        ).addContentIf(
            showParkTiming,
            componentsList
        )

        // Always the last item, with a fallback footer id when there is no park.
        componentsList.add(
            ParkHomeContent.AirshipFooterComponent(
                id = UUID.generate(),
                footerId = selectedPark?.appFooter ?: "AppFooter"
            )
        )
        val finalComponents = componentsList.toList()

        // The greeting takes the name the state holds when the list is applied: observeUser may have set it meanwhile.
        updateState {
            copy(contentItems = finalComponents.map { if (it is ParkHomeContent.WelcomeUserComponent) it.copy(name = this.userName) else it })
        }

        // With a park, starts the hours and products jobs. Without one, fills the explore section
        // instead.
        if (selectedPark != null) {
            val parkId = selectedPark.parkId
            fetchOperatingHours(parkId)
            fetchParkProducts(parkId)
        } else {
            showAllParks()
        }

    }

    /**
     * Shows loading and waits for the first park list that has data. The list itself is not kept
     * here; only the wait matters for the init order.
     */
    private suspend fun fetchAllParks() {
        updateState { copy(isLoading = true) }
        parkRepository.observeParks(refresh = false)
            .filterNot { parks -> parks.dataOrNull().isNullOrEmpty() }
            .first()
    }

    /**
     * The mutex covers only the cancel-and-launch swap; the launched collection runs outside the
     * lock. The flows are nested in two combines of three because the typed combine overloads take
     * at most five flows.
     */
    private suspend fun fetchPoisAndEvents(
        selectedPark: ParkDomain,
        isInsideRadar: Boolean,
        isInsidePark: Boolean
    ) = poiEventsMutex.withLock {
        poiEventsJob?.let { job ->
            job.cancel()
            poiEventsJob = null
        }
        poiEventsJob = launchDefault {
            val parkId = selectedPark.parkId
            // A new collector is made per launch and holds the isInsidePark value given to this
            // call.
            val collector = PoisAndEventsCollector(this@ParkHomeViewModel, isInsidePark)
            // The combine emits only after all six flows have produced a value. After that, any
            // single emission re-emits with the latest values of the other five.
            combine(
                combine(
                    favouriteRepository.observeFavouriteStatus(parkId, !isInsideRadar, sessionManagerDao.isUserLoggedIn),
                    poiRepository.observePois(parkId),
                    poiRepository.observeWaitTimes(parkId)
                ) { favourites, pois, waitTimes -> Triple(favourites, pois, waitTimes) },
                combine(
                    poiRepository.observeVenueStatuses(parkId),
                    poiRepository.observeFeaturedPois(parkId),
                    eventRepository.observeEvents(parkId)
                ) { venueStatus, featuredPois, events -> Triple(venueStatus, featuredPois, events) }
            ) { left, right ->
                HomeScreenCombinedResult(left.first, left.second, left.third, right.first, right.second, right.third)
            }.onStart { collector.onStart() }.collect(collector)
        }
    }

    /**
     * Cancels any earlier load, so only the last park's hours reach the status component.
     */
    private fun fetchOperatingHours(parkId: String) {
        operatingHoursJob?.cancel()
        operatingHoursJob = null
        operatingHoursJob = launchOn(dispatcher.io) {
            // Waits past Loading responses for the first Data or Error. An Error has no data, so
            // the placeholder status stays unchanged.
            val operatingHours = poiRepository.observeOperatingHours(parkId, false, DateTimeUtils.getThreeHoursAgoMillis())
                .first { it is StoreReadResponse.Data || it is StoreReadResponse.Error }
                .dataOrNull() ?: return@launchOn
            val parkStatus = parkHomeUiMapper.buildParkStatus(operatingHours, parkId, remoteConfigHelper.getParkHourAvailability())
            updateState { copy(contentItems = replaceParkStatusComponent(contentItems, parkStatus)) }
        }
    }

    /**
     * Collects for as long as the job lives, and every data emission rebuilds the product list.
     */
    private fun fetchParkProducts(parkId: String) {
        parkProductsJob?.cancel()
        parkProductsJob = null
        parkProductsJob = launchOn(dispatcher.default) {
            parkRepository.observeParkProducts(parkId).collect { response ->
                val parkProduct = response.dataOrNull() ?: return@collect
                // Each product link is the first non-blank ecomLink among its buttons, or null
                // when none has one.
                val products = parkProduct.productList.map { item ->
                    HomeFeaturedProductUiModel(
                        id = UUID.generate(),
                        title = item.title,
                        imageUrl = item.image,
                        link = item.buttons.firstOrNull { it.ecomLink.isNotBlank() }?.ecomLink
                    )
                }
                updateState {
                    copy(contentItems = contentItems.map { component ->
                        if (component is ParkHomeContent.FeaturedProductsComponent) {
                            component.copy(featuredProducts = products, isVisible = products.isNotEmpty())
                        } else {
                            component
                        }
                    })
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher. This is the only place in this class that sets isLoading back
     * to false.
     */
    private fun showAllParks() {
        launchOn(dispatcher.main) {
            val parks = parkRepository.getAllPark()
            val operatingHours = parkRepository.getParkOperatingHour().associateBy { it.parkId }
            // Show 5 parks in the explore-parks section.
            val exploreParks = parks.take(5).map { park ->
                HomeExploreParkUIModel(
                    id = UUID.generate(),
                    imageUrl = park.parkImageUrl,
                    parkId = park.parkId,
                    parkName = park.parkName,
                    city = park.city,
                    state = park.state,
                    distance = park.parkDistance,
                    parkStatus = if (operatingHours[park.parkId]?.isParkClosed == true) ParkStatusEnum.Closed else ParkStatusEnum.Open,
                    buttonText = stringResolver.resolve(StringAssetIdentifiers.HOME_EXPLORE_PARK)
                )
            }
            updateState {
                copy(contentItems = contentItems.map { component ->
                    if (component is ParkHomeContent.ExploreParkComponent) component.copy(exploreParkList = exploreParks) else component
                }, isLoading = false)
            }
        }
    }

    /**
     * Rebuilds the home from a one-off read of the current home park, or the no-park layout when
     * there is none.
     */
    private fun onLocationPermissionGranted() {
        launchDefault {
            configureParkHome(parkRepository.getHomeParkNonFlow())
        }
    }

    /**
     * Returns without a call when there is no home park.
     */
    private fun removePoiFavourite(fimsId: String) {
        launchDefault {
            favouriteRepository.removeFavourite(fimsId, parkRepository.getHomeParkNonFlow()?.parkId ?: return@launchDefault)
        }
    }

    /**
     * Same removal path as rides; the favourite is keyed by fimsId and the home park id.
     */
    private fun removePoiFavouriteRestaurant(fimsId: String) {
        launchDefault {
            favouriteRepository.removeFavourite(fimsId, parkRepository.getHomeParkNonFlow()?.parkId ?: return@launchDefault)
        }
    }

    /**
     * Keeps the existing component's id and visibility and copies every timing field from
     * newParkStatus. Components of other types pass through unchanged.
     */
    fun replaceParkStatusComponent(
        components: List<ParkHomeContent>,
        newParkStatus: ParkHomeContent.ParkStatusComponent
    ): List<ParkHomeContent> {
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
     * Matches an enum name ignoring case, so "imperial" matches IMPERIAL. A null or unknown value
     * falls back to IMPERIAL.
     */
    private fun parseUnitSystem(value: String?): System =
        System.values().firstOrNull {
            it.name.equals(
                value,
                ignoreCase = true
            )
        } ?: System.IMPERIAL

    /**
     * Writes process-wide values in DistanceSystemProvider, so every reader of those systems
     * switches units for all screens. A null park leaves them as they were.
     */
    internal suspend fun configureUnits(selectedPark: ParkDomain?) {
        if (selectedPark == null) return
        val distanceUnit = parkRepository.getDistanceUnit(selectedPark.parkId)
        val heightUnit = parkRepository.getHeightUnit(selectedPark.parkId)
        val distanceSystem = parseUnitSystem(distanceUnit)
        val heightSystem = parseUnitSystem(heightUnit)
        DistanceSystemProvider.activeSystem = distanceSystem
        DistanceSystemProvider.heightSystem = heightSystem
    }

    /**
     * The first call after creation is skipped, because the init blocks have just loaded
     * everything.
     */
    private fun refreshData() {
        if (isFirstResume) {
            isFirstResume = false
            return
        }

        val now = Clock.System.now().toEpochMilliseconds()
        // A missing timestamp is set to now, so the elapsed time is 0 and no invalidation follows.
        // observeUser clears it whenever profile data arrives.
        val lastTimestamp = sessionManagerDao.lastAppBackgroundTimestamp ?: now.also { t ->
            sessionManagerDao.lastAppBackgroundTimestamp = t
        }

        val loginCheckConfig = remoteConfigHelper.getAppBehaviorConfig().session.loginCheck

        // Minutes become milliseconds; for example, 30 minutes gives 30 * 60 * 1000 = 1,800,000
        // ms.
        val thresholdMillis = loginCheckConfig.resumeThresholdMinutes.toLong() * 60 * 1000L

        // Check if user is returning after threshold
        val shouldInvalidateCache = loginCheckConfig.enabled && (now - lastTimestamp) >= thresholdMillis

        // After the threshold, the whole home is rebuilt from the current home park.
        if (shouldInvalidateCache) {
            launchDefault {
                configureParkHome(parkRepository.getHomeParkNonFlow())
            }
        }

        // Reload park, POI, product and event data at most once every 20 seconds
        val throttleKey = "park_poi_product_events"
        val throttleNow = Clock.System.now().toEpochMilliseconds()
        // Throttler.throttleMap is shared under this key. A run at 0 s goes ahead, a call at 15 s
        // is skipped and a call at 25 s runs, counting from the last run that went ahead.
        val lastRun = Throttler.throttleMap[throttleKey] ?: 0L
        if (throttleNow - lastRun >= 20000L) {
            Throttler.throttleMap[throttleKey] = throttleNow
            // The inside-park snapshot is taken before launching, as in the favourite listener.
            val currentState = state.value
            launchDefault {
                parkRepository.getHomeParkNonFlow()?.let { park ->
                    fetchPoisAndEvents(
                        selectedPark = park,
                        isInsideRadar = true,
                        isInsidePark = currentState.isActuallyInsidePark
                    )
                    fetchParkProducts(park.parkId)
                }
            }
        }
    }

    /**
     * Keeps collecting for the life of the view model and stores only the latest park code.
     */
    private fun observeUserManualParkSelection() {
        launchDefault {
            eventBus.events.getFilteredEvents<OnManualParkUpdated>().collect { event ->
                pendingParkCode = event.parkCode
            }
        }
    }

    // Suspends until the first user value has been received: a guest is greeted as one; a signed-in user's profile
    // first goes through the forced park selection check, then gives the greeting its first name.
    private suspend fun observeUser() = suspendCancellableCoroutine<Unit> { continuation ->
        val job = launchOn(dispatcher.io) {
            // Guests are greeted once and resume the caller at once. No profile collection is
            // started for them.
            if (!profileRepository.isLoggedIn()) {
                updateWelcomeUserComponent(stringResolver.resolve(StringAssetIdentifiers.GENERAL_GUEST))
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
                return@launchOn
            }
            // An exception response resumes the caller so that init does not hang, but collection
            // continues. Because that response has no data, the greeting is not updated.
            profileRepository.observeProfile(false).collectLatest { response ->
                if (response is StoreReadResponse.Error.Exception && continuation.isActive) {
                    continuation.resume(Unit)
                }
                val customer = response.dataOrNull() ?: return@collectLatest
                // Clearing this makes the next refreshData record a fresh background timestamp
                // instead of comparing against an old one.
                sessionManagerDao.lastAppBackgroundTimestamp = null
                // A true result sends the user to the forced park selection and skips the greeting.
                if (parkRepository.isForceParkSelectionRequired()) {
                    eventBus.publish(RootDestinationChange(destination = RootDestination.ForceParkSelection))
                    return@collectLatest
                }
                updateWelcomeUserComponent(customer.firstName)
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
        // Cancelling the waiting caller also stops the profile collection job.
        continuation.invokeOnCancellation { job.cancel() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
