package com.alretra.kmp.auth.presentation.splash

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import androidx.compose.runtime.Immutable
import com.alretra.kmp.auth.presentation.splash.model.SplashEvent
import com.alretra.kmp.auth.presentation.splash.model.SplashLoadingState
import com.alretra.kmp.auth.presentation.splash.model.SplashState
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.model.SignatureEvent
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.waf.WafKmpHelper
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.EventBus
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import com.skydoves.sandwich.ApiResponse

/**
 * ViewModel for the Splash Loading Screen.
 *
 * This ViewModel is responsible for:
 * 1. Checking whether a forced update is required.
 * 2. Removing expired season pass images from the image cache at startup.
 * 3. Running the WAF security integrity check.
 * 4. Loading the profile and park and navigating to the next root destination.
 *
 * @property eventBus The event bus for publishing root destination changes.
 * @param remoteConfigHelper Helper for accessing remote feature flags (e.g., Forced Updates).
 * @property sessionManagerDao Repository for managing session data.
 * @property wafHelper Helper for Web Application Firewall security integrity checks.
 * @property parkRepository Repository for park-related data (e.g., loading selected park).
 * @property profileRepository Repository for profile-related data (e.g., loading or refreshing guest profile).
 * @property settingsDao The settings storage holding the image cache timestamps.
 */
@Immutable
class SplashLoadingViewModel(
    private val eventBus: EventBus,
    remoteConfigHelper: RemoteConfigHelper,
    private val sessionManagerDao: SessionManagerDao,
    private val wafHelper: WafKmpHelper,
    private val parkRepository: ParkRepository,
    private val profileRepository: ProfileRepository,
    private val settingsDao: SettingsDao,
) : SalientViewModel<SplashLoadingState, ViewAction, SplashEvent>() {

    init {
        launchDefault {
            // Drop image cache entries older than a day, then initialize and
            // trigger the WAF security check.
            val settings = settingsDao.settings
            // The part after the prefix is the image key reported in
            // RemoveSeasonPassImagesFromCache.
            val keysWithSuffix = settings.keys.filter { it.startsWith("AlreTra:ImageCache:") }

            val expiredKeys = when {
                keysWithSuffix.isEmpty() -> emptyList()
                else -> {
                    val now = Clock.System.now()
                    // Expired keys are removed from settings while being filtered, so the event
                    // below only carries entries already dropped from storage.
                    keysWithSuffix.filter { key ->
                        val timestamp = settings.getLongOrNull(key)

                        when {
                            // A missing or non-Long value counts as expired, so that entry is
                            // always dropped.
                            timestamp == null -> true

                            else -> {
                                val lastUpdateTime = Instant.fromEpochMilliseconds(timestamp)
                                // inWholeHours truncates, so an entry aged 23 h 59 min is kept and
                                // one aged exactly 24 h is removed.
                                now.minus(lastUpdateTime).inWholeHours >= 24
                            }
                        }
                    }.onEach { key ->
                        settings.remove(key)
                    }.map { key -> key.removePrefix("AlreTra:ImageCache:") }
                }
            }

            // init() runs before handleResult so a result is only handled after the check is set
            // up.
            wafHelper.init()
            wafHelper.handleResult { result ->
                result.onSuccess {
                    updateState { copy(hasLoaded = true) }
                }.onFailure { error ->
                    updateState { copy(snackState = SnackState.Alert(message = error.message.orEmpty())) }
                }
            }

            // The event is sent only when at least one entry expired.
            if (!expiredKeys.isEmpty()) {
                sendEvent(SplashEvent.RemoveSeasonPassImagesFromCache(expiredImageList = expiredKeys))
            }
        }

        // This runs without waiting for the cache and WAF coroutine. With a forced update,
        // loadData is never called, so no navigation is published.
        if (remoteConfigHelper.isForcedUpdateRequired()) {
            updateState { copy(attemptForcedAppUpdate = true) }
        } else {
            loadData()
        }
    }

    override fun createInitialState(): SplashLoadingState =
        SplashLoadingState(attemptForcedAppUpdate = false, snackState = SnackState.None, splashState = SplashState.Loading)

    fun loadData() {
        // Load selected park and profile
        launchDefault {
            // When the session cannot be refreshed, the profile wait and park-selection check are
            // skipped and the splash goes straight to the signature event and park home.
            val isSessionVerified = profileRepository.isLoggedIn()
            if (!isSessionVerified) {
                sendSignatureEvent()
                return@launchDefault
            }

            // Wait for the first profile value
            profileRepository.observeProfile(false)
                .flowOn(Dispatchers.IO)
                .first()

            // Either force park selection or continue to the park home
            if (parkRepository.getHomeParkNonFlow() == null) {
                // This path publishes ForceParkSelection directly, with no signature state and no
                // delay.
                eventBus.publish(RootDestinationChange(destination = RootDestination.ForceParkSelection))
            } else {
                // take user to Home page directly
                sendSignatureEvent()
            }
        }
    }

    /**
     * Looks up the signature event of the selected park, shows the matching state
     * and then navigates to the park home after a short delay.
     */
    private suspend fun sendSignatureEvent() {
        val idToRequest = asyncWork {
            val selectedPark = parkRepository.getHomeParkNonFlow()
            val parkId = selectedPark?.parkId
            // Without a selected park, NoSignatureEvent is shown and navigation to the park home
            // still follows.
            if (parkId == null) {
                updateState { copy(splashState = SplashState.DefaultSplash) }
                return@asyncWork true
            }

            // The current epoch time is the moment the signature event is looked up for.
            val thresholdMillis = Clock.System.now().toEpochMilliseconds()
            val storedIdentifier = parkRepository.getSignatureEvent(
                parkId = parkId,
                posixMilliseconds = thresholdMillis,
            )

            when {
                storedIdentifier == null -> {
                    updateState { copy(splashState = SplashState.DefaultSplash) }
                    return@asyncWork true
                }

                // Only an active identifier selects an event state. An inactive one shows
                // NoSignatureEvent, the same as when no identifier is stored.
                storedIdentifier.isActive() -> {
                    when (storedIdentifier.name) {
                        SignatureEvent.Haunt -> {
                            updateState { copy(splashState = SplashState.HauntSplash) }
                            return@asyncWork true
                        }

                        SignatureEvent.Winterfest -> {
                            updateState { copy(splashState = SplashState.WinterFestSplash) }
                            return@asyncWork true
                        }

                        else -> {
                            updateState { copy(splashState = SplashState.DefaultSplash) }
                            return@asyncWork true
                        }
                    }
                }

                else -> {
                    updateState { copy(splashState = SplashState.DefaultSplash) }
                    return@asyncWork true
                }
            }
        }.await()

        if (idToRequest == false) return

        // The chosen splash state stays on screen for 3000 ms before ParkHome is published.
        delay(3000)

        eventBus.publish(RootDestinationChange(destination = RootDestination.ParkHome))
    }
}
