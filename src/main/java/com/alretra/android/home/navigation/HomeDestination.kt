package com.alretra.android.home.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.core.ui.components.WebViewScreen
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.composableWithTracking
import com.alretra.android.home.screens.NotificationScreen
import com.alretra.android.home.screens.SelectParkScreen
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import kotlinx.serialization.Serializable

@Serializable
sealed class HomeDestination : Destination() {

    /**
     * Defaults allow construction without arguments.
     */
    @Serializable
    data class SelectParkList(
        val shouldReplaceStack: Boolean = false,
        val parkId: String = ""
    ) : HomeDestination()

    @Serializable
    data class ParkHome(val productDetailsLink: String= "") : HomeDestination()

    @Serializable
    data object NotificationList : HomeDestination()

    @Serializable
    data class AlgoliaSearch(val query: String = "") : HomeDestination()

    @Serializable
    data class WebViewScreen(val url: String = "") : HomeDestination()
}

/**
 * Content for the notification route; it renders NotificationScreen without arguments.
 */
@Composable
internal fun notificationContent(entry: NavBackStackEntry) {
    NotificationScreen()
}

fun NavGraphBuilder.addNotificationScreen() {
    composableWithTracking<HomeDestination.NotificationList>(screenName = ScreenName.NotificationList.value) {
        notificationContent(it)
    }
}

fun NavGraphBuilder.addSelectParkScreen(onBack: () -> Unit) {
    composableWithTracking<HomeDestination.SelectParkList>(screenName = ScreenName.SelectParkList.value) {
        val args = it.toRoute<HomeDestination.SelectParkList>()
        val viewModel by it.salientViewModel<SelectParkViewModel>()

        // A non-blank parkId in the route selects that park with an empty second argument, then
        // leaves this screen at once. With a blank parkId the list is shown for the user to pick
        // from.
        LaunchedEffect(Unit) {
            if (args.parkId.isNotBlank()) {
                viewModel.onViewAction(SelectParkHomeAction.OnParkSelected(args.parkId, ""))
                // Runs after the selection action is dispatched, so the choice is made before this
                // screen is left.
                onBack()
            }
        }

        SelectParkScreen(
            onBack = onBack,
            viewModel = viewModel
        )
    }
}

fun NavGraphBuilder.addWebviewScreen(onBack: () -> Unit) {
    // Unlike the other destinations, this one has no screen-name tracking.
    composable<HomeDestination.WebViewScreen> { entry ->
        val args = entry.arguments?.let { bundle ->
            HomeDestination.WebViewScreen(bundle.getString("url") ?: "")
        }
        // With no arguments bundle on the entry, nothing is drawn.
        if (args != null) {
            WebViewScreen(args.url, onBack)
        }
    }
}
