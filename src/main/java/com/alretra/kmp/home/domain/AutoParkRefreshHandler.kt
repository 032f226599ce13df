package com.alretra.kmp.home.domain

import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import kotlin.time.Clock

/**
 * Handles the auto-refresh of park information from radar data.
 */
class AutoParkRefreshHandler(
    private val profileRepository: ProfileRepository,
    private val parkSelectionHandler: ParkSelectionHandler,
) {
    // Throttle state
    private var promptShownRecently = false
    private var lastCheckTimeMillis = 0L

    companion object {
        private const val THROTTLE_DURATION_MS = 6000L
    }

    suspend fun handle(
        radarData: RadarDataModel,
        isSilentRefresh: Boolean,
        previousParkId: String,
        currentSelectedParkId: String,
        onPostRefreshDeeplink: (isInsidePark: Boolean) -> Unit,
        ignoreStartups: Boolean,
    ): Boolean {
        // This runs before every early return, so sign-in is checked even when park handling is
        // skipped.
        val isAuthenticated = profileRepository.isLoggedIn()

        // If we are ignoring startups (restrictive mode), we skip the park handling.
        if (ignoreStartups) {
             onPostRefreshDeeplink(radarData.isInsidePark)
             // This returns true, unlike the silent and force-update paths, which return false.
             return true
        }

        // Silent refresh: only forward the inside-park state
        if (isSilentRefresh) {
            onPostRefreshDeeplink(radarData.isInsidePark)
            return false
        }

        // Force update: only forward the inside-park state
        if (radarData.isForceUpdate) {
            onPostRefreshDeeplink(radarData.isInsidePark)
            return false
        }

        val updatedParkId = radarData.updatedParkId
        if (isAuthenticated) {
            // Logged In Auto-Refresh
            if (updatedParkId != null) {
                promptShownRecently = false // Reset throttle on valid change
                lastCheckTimeMillis = Clock.System.now().toEpochMilliseconds()
                parkSelectionHandler.handleParkSelection(updatedParkId.toString())
            } else if (radarData.isInsidePark) {
                // Don't refresh data when already inside
                promptShownRecently = false
                onPostRefreshDeeplink(radarData.isInsidePark)
            } else {
                // Outside + Null Park -> Throttle
                val now = Clock.System.now().toEpochMilliseconds()
                val lastCheck = lastCheckTimeMillis
                // The window counts from the last valid park change, not from the last check.
                // lastCheckTimeMillis starts at 0, so before any change this is false. For
                // example, a change at 10,000 ms and a null result at 15,000 ms give 5,000 ≤
                // 6,000, which is inside the window.
                val isWithinWindow = (now - lastCheck) <= THROTTLE_DURATION_MS
                if (isWithinWindow) {
                    // Within the window, the prompt and the fallback alternate. The first null
                    // result prompts and returns, and the next one clears the flag and falls
                    // through.
                    if (!promptShownRecently) {
                        promptShownRecently = true
                        onPostRefreshDeeplink(false)
                        return true
                    } else {
                        promptShownRecently = false
                    }
                } else {
                    promptShownRecently = false
                }
                // Fallback: Select previous valid park ID, otherwise the current selection
                if (previousParkId.isNotEmpty()) {
                    // An empty string means there is no previous park, and a park that is already
                    // selected is not reselected.
                    if (currentSelectedParkId != previousParkId) {
                        parkSelectionHandler.handleParkSelection(previousParkId)
                    }
                } else if (currentSelectedParkId.isNotEmpty()) {
                    parkSelectionHandler.handleParkSelection(currentSelectedParkId)
                }
            }
        } else {
            // Guest Auto-Refresh
            if (updatedParkId != null) {
                parkSelectionHandler.handleParkSelection(updatedParkId.toString())
            } else if (!radarData.isInsidePark && currentSelectedParkId.isNotEmpty()) {
                // Fallback when outside: select the current park
                parkSelectionHandler.handleParkSelection(currentSelectedParkId)
            }
        }
        return true
    }
}
