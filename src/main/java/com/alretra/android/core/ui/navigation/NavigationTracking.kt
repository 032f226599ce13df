package com.alretra.android.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.alretra.android.core.ui.analytics.TrackScreen
import kotlin.reflect.KClass

/**
 * Extension function to add composable with automatic screen tracking.
 *
 * The simple name of the generic type T is used as the screenClass if not explicitly provided.
 */
inline fun <reified T : Any> NavGraphBuilder.composableWithTracking(
    screenName: String,
    screenClass: String? = T::class.simpleName,
    noinline content: @Composable (NavBackStackEntry) -> Unit
) {
    // T must be a @Serializable route type. Tracking runs before the screen content each time this
    // destination is composed.
    composable<T>(
        content = { backStackEntry ->
            // Track screen view
            TrackScreen(
                screenName = screenName,
                screenClass = screenClass
            )

            content(backStackEntry)
        }
    )
}

/**
 * Variant that takes the route class explicitly; its simple name is used as the screenClass
 * if not explicitly provided.
 */
inline fun <reified T : Any> NavGraphBuilder.composableWithTracking(
    route: KClass<T>,
    screenName: String,
    screenClass: String? = route.simpleName,
    noinline content: @Composable (NavBackStackEntry) -> Unit
) {
    // Only T and the default screenClass come from route; registration still uses composable<T>.
    composable<T>(
        content = { backStackEntry ->
            // Track screen view
            TrackScreen(
                screenName = screenName,
                screenClass = screenClass
            )

            content(backStackEntry)
        }
    )
}
