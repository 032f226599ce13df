/*
 * Drives the app's root screen by mirroring login state, home-park selection, the park's "Contact
 * Us" link and radar position into AppState, and by relaying root destination requests into
 * navigationFlow. Construction starts a session fetch whose callback reloads data, a listener that
 * turns RootDestinationChange bus events into navigation, an immediate data load and a radar
 * refresh. loadData owns three jobs and cancels and relaunches them on each call, so repeated
 * loads replace their collectors instead of stacking them. The UI collects navigation through one
 * shared flow.
 */
package com.alretra.kmp.core.ui.presentation.app

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.api.data.api.core.normalizeUrl
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.domain.radar.RadarStatusRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.app.model.AppAction
import com.alretra.kmp.core.ui.presentation.app.model.AppState
import com.alretra.kmp.core.ui.presentation.app.model.AppViewEvent
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.sessionManager.QMSessionManager
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

@Immutable
class AppViewModel(
    private val eventBus: EventBus,
    private val qmSessionManager: QMSessionManager,
    private val sessionManagerDao: SessionManagerDao,
    private val parkRepository: ParkRepository,
    private val profileRepository: ProfileRepository,
    private val stringResolver: StringResolver,
    private val analyticsHandler: AnalyticsHandler,
    private val radarStatusRepository: RadarStatusRepository,
    private val radarManager: RadarManager,
) : SalientViewModel<AppState, AppAction, AppViewEvent>() {

    /**
     * No replay or buffer: `emit` suspends until every collector has received a destination. One
     * from the event bus waits for a first collector; one emitted directly while nothing collects
     * `navigationFlow` is dropped.
     */
    private val navigationEvents = MutableSharedFlow<RootDestination>()
    val navigationFlow: SharedFlow<RootDestination> = navigationEvents.asSharedFlow()

    private var profileJob: Job? = null
    private var parksJob: Job? = null
    private var radarStatusJob: Job? = null

    init {
        // loadData runs from this callback and again below; running it twice is harmless because
        // each call cancels the jobs the previous call started.
        qmSessionManager.fetchSession { loadData() }

        launchDefault {
            // checkUserAuth starts its own coroutine, so each destination is emitted without
            // waiting for the refreshed login flag.
            eventBus.events.filterIsInstance<RootDestinationChange>()
                .collect { event ->
                    checkUserAuth()
                    // A destination sent while the app's navigation does not collect yet (start-up) waits for it.
                    navigationEvents.subscriptionCount.first { it > 0 }
                    navigationEvents.emit(event.destination)
                }
        }

        loadData()

        launchDefault {
            radarManager.refresh()
        }
    }

    /**
     * All flags start false and contactUs starts null until the park collector and the radar
     * status fill them in.
     */
    override fun createInitialState(): AppState = AppState(
        isARGamesVisible = false,
        isInsidePark = false,
        isParkSelected = false,
        isUserLoggedIn = false,
        contactUs = null,
    )

    /**
     * Each job is cancelled before it is relaunched, so at most one collector per source updates
     * state at a time.
     */
    fun loadData() {
        profileJob?.cancel()
        profileJob = null
        profileJob =
            launchOn(dispatcherProvider.io) { profileRepository.listenForAuthState() }

        parksJob?.cancel()
        parksJob = null
        // collectLatest cancels the work for a park as soon as a newer park arrives, including a
        // pending link lookup, so a slow lookup for an old park cannot overwrite contactUs.
        parksJob =
            launchOn(dispatcherProvider.io) { parkRepository
                .getHomePark()
                .collectLatest { park ->
                    val isLoggedIn = profileRepository.isLoggedIn()
                    // The login flag is written to the DAO as well as to the state on every park
                    // emission, not only when login changes.
                    sessionManagerDao.isUserLoggedIn = isLoggedIn
                    updateState { current ->
                        current.copy(
                            isParkSelected = park != null,
                            isUserLoggedIn = isLoggedIn
                        )
                    }

                    // With no park, or a park without an id, contactUs keeps whatever an earlier
                    // park set.
                    if (park == null) return@collectLatest

                    val parkId = park.parkId
                    if (parkId.isNullOrEmpty()) {
                        return@collectLatest
                    }

                    // Only the first "Contact Us" entry of the park's events is kept.
                    val navDrawerConfig = parkRepository.getAllDynamicLinkList(parkId)
                    // For example, titles "FAQ", "contact us" and "Contact Us" give the pair
                    // ("contact us", its url), because the match ignores case; if no title
                    // matches, contactUs becomes null.
                    val contactUs = navDrawerConfig
                        .filter { it.title.equals("Contact Us", ignoreCase = true) }
                        .map { it.title to it.url }
                        .firstOrNull()
                    updateState { current -> current.copy(contactUs = contactUs) }

                }
            }

        radarStatusJob?.cancel()
        // Radar status maps inside-park to isInsidePark and inside-gaming-area to
        // isARGamesVisible.
        radarStatusJob = launchDefault {
            radarStatusRepository.status.collect { status ->
                updateState { current -> current.copy(isInsidePark = status.isInsidePark, isARGamesVisible = status.isInsideGamingArea) }
            }
        }
    }

    /**
     * This is fire-and-forget: callers get no result and cannot wait for the state update.
     */
    private fun checkUserAuth() {
        launchDefault {
            val isLoggedIn = profileRepository.isLoggedIn()
            updateState { current -> current.copy(isUserLoggedIn = isLoggedIn) }
        }
    }

    fun onShowParkHome() {
        launchDefault {
            checkUserAuth()
            navigationEvents.emit(RootDestination.ParkHome)
        }
    }

    /**
     * This only logs the tab name to analytics and leaves the state unchanged.
     */
    fun trackTabSelected(action: AppAction.OnTabSelected) {
        analyticsHandler.logEvent(
            event = AnalyticsEventType.NavigationInteraction(
                name = action.name,
            )
        )
    }

    companion object {
        /**
         * Each URL is normalized once, when the companion object is initialized.
         */
        val privacyPolicyUrl: String = "https://www.themepark.example/privacy-policy".normalizeUrl()
        val termsOfUseUrl: String = "https://www.themepark.example/terms-of-use".normalizeUrl()
        private val contactUs: String =
            "https://airtable.com/FORM_ID_PLACEHOLDER".normalizeUrl()
    }
}
