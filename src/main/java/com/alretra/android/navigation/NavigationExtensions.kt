/*
 * Helpers that switch bottom tabs or open a destination, each popping toward a start destination
 * with a single-top launch; they differ in whether tab state is saved, cleared or restored.
 */
package com.alretra.android.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.alretra.android.core.ui.navigation.Destination

fun NavHostController.navigateBottomTab(bottomTab: BottomTab) {
    // Dropping the tab's saved stack first leaves restoreState nothing to restore, so the tab
    // reopens at its root.
    clearBackStack(bottomTab.graph.route)
    navigate(bottomTab.graph.route) {
        popUpTo(graph.startDestinationId) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToDestinationOrTab(bottomTab: BottomTab, destinationRoute: Destination? = null) {
    navigate(destinationRoute ?: bottomTab.graph.route) {
        // findStartDestination resolves nested graphs to their innermost start, unlike the raw
        // startDestinationId used elsewhere.
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToDestinationOnTabClear(bottomTab: BottomTab, destinationRoute: Destination? = null, clearUpto: Int = graph.startDestinationId) {
    navigate(destinationRoute ?: bottomTab.graph.route) {
        // Without saveState, entries popped above clearUpto lose their state.
        popUpTo(clearUpto) {
            inclusive = false
        }
        launchSingleTop = true
    }
}

fun NavHostController.navigateBottomTabDeeplink(bottomTab: BottomTab) {
    clearBackStack(bottomTab.graph.route)
    navigate(bottomTab.graph.route) {
        popUpTo(graph.startDestinationId) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = false
    }
}
