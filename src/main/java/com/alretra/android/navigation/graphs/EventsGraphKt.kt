/*
 * Registers the four events screens on a graph builder. The url callbacks of the list, event
 * details and show details screens all lead to the home web view destination.
 */
package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.events.navigation.addEventCalendarScreen
import com.alretra.android.events.navigation.addEventDetailsScreen
import com.alretra.android.events.navigation.addShowDetailsScreen
import com.alretra.android.events.navigation.addUpcomingEventListScreen
import com.alretra.android.home.navigation.HomeDestination

fun NavGraphBuilder.addEventsGraph(navController: NavHostController) {

    addUpcomingEventListScreen(navController) { url ->
        navController.navigate(HomeDestination.WebViewScreen(url))
    }

    addEventDetailsScreen(navController) { url ->
        navController.navigate(HomeDestination.WebViewScreen(url))
    }

    addShowDetailsScreen(navController) { url ->
        navController.navigate(HomeDestination.WebViewScreen(url))
    }

    // The calendar screen takes no url callback, so it gets only the controller.
    addEventCalendarScreen(navController)
}
