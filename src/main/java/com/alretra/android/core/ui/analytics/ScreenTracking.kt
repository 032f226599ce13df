package com.alretra.android.core.ui.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import org.koin.compose.getKoin

/**
 * Composable screen tracking helpers.
 *
 * These functions provide simple ways to track screen views in composables,
 * with optional lifecycle-aware tracking (enter/exit events).
 */

/**
 * Track screen view when composable initially appears.
 *
 * This is the simplest tracking helper - it logs a screen view event
 * when the composable first enters the composition.
 *
 * @param screenName Screen name identifier
 * @param screenClass Optional screen class name
 */
@Composable
fun TrackScreen(
    screenName: String,
    screenClass: String? = null
) {
    // The handler is fetched from Koin on every recomposition. Koin's get() throws if no
    // AnalyticsHandler is registered.
    val analytics: AnalyticsHandler = getKoin().get()

    // Keyed on screenName only, so the view is logged once on entry and again only when the name
    // changes. Recomposition does not log again, and neither does a change to screenClass alone.
    LaunchedEffect(screenName) {
        analytics.logScreenView(
            screenName = screenName,
            screenClass = screenClass
        )
    }
}

/**
 * Track screen with lifecycle (enter and exit events).
 *
 * This logs a screen view event on enter, and optionally executes
 * custom callbacks on both enter and exit.
 *
 * @param screenName Screen name identifier
 * @param screenClass Optional screen class name
 * @param onEnter Optional callback when screen appears
 * @param onExit Optional callback when screen disappears
 */
@Composable
fun TrackScreenWithLifecycle(
    screenName: String,
    screenClass: String? = null,
    onEnter: (() -> Unit)? = null,
    onExit: (() -> Unit)? = null
) {
    val analytics: AnalyticsHandler = getKoin().get()

    // When screenName changes, onDispose runs first with the old callbacks, and then the new name
    // is logged. The body captures onEnter and onExit as they were when it ran, so later lambdas
    // take effect only after a key change.
    DisposableEffect(screenName) {
        // Handle enter
        analytics.logScreenView(
            screenName = screenName,
            screenClass = screenClass
        )
        // onEnter runs after the view has been logged.
        onEnter?.invoke()

        onDispose {
            // Handle exit
            onExit?.invoke()
        }
    }
}
