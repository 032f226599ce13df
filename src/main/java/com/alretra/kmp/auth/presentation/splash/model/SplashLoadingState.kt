/*
 * Splash screen ViewState that starts in Loading with no snack and no pending event. As a data
 * class, new states come from copy, and eventToExecute is null when no SplashEvent is pending.
 */
package com.alretra.kmp.auth.presentation.splash.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class SplashLoadingState(
    val hasLoaded: Boolean = false,
    val attemptForcedAppUpdate: Boolean = true,
    val snackState: SnackState = SnackState.None,
    val splashState: SplashState = SplashState.Loading,
    val eventToExecute: SplashEvent? = null,
    val needToMigrate: Boolean = false
) : ViewState {
    /**
     * Empty companion, so extension members can be declared on SplashLoadingState.Companion.
     */
    companion object
}
