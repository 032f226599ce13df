/*
 * Declares the serializable routes of the home area and registers screens for them on a
 * NavGraphBuilder through composableWithTracking, each under its own screen name. Each
 * registration decodes its route arguments, gets a view model from the back stack entry, and
 * passes the caller's navigation callbacks on to the screen, so whoever builds the graph decides
 * where every click leads. The select-park, park-home and search registrations also run a
 * LaunchedEffect that acts on a route argument: selecting a park and going back, opening a product
 * link, or starting a query. The web view registration reads its url from the entry's argument
 * bundle instead of decoding the route.
 */
package com.alretra.android.home.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import com.alretra.android.core.ui.components.WebViewScreen
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.composableWithTracking
import com.alretra.android.home.screens.AlgoliaSearchScreen
import com.alretra.android.home.screens.NotificationScreen
import com.alretra.android.home.screens.ParkHomeScreen
import com.alretra.android.home.screens.SelectParkScreen
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import kotlinx.serialization.Serializable

/**
 * Routes are kotlinx-serializable, and every argument has a default, so each route can be
 * navigated to without arguments.
 */
@Serializable
sealed class HomeDestination : Destination() {

    /**
     * A non-blank parkId makes the registration select that park and call onBack right away,
     * instead of leaving the picker open.
     */
    @Serializable
    data class SelectParkList(
        val shouldReplaceStack: Boolean = false,
        val parkId: String = ""
    ) : HomeDestination()

    /**
     * A non-blank productDetailsLink is sent to onFeaturedProductItemClick once per distinct link
     * when the park home opens.
     */
    @Serializable
    data class ParkHome(val productDetailsLink: String= "") : HomeDestination()

    @Serializable
    data object NotificationList : HomeDestination()

    /**
     * An empty query opens the search screen without starting a search.
     */
    @Serializable
    data class AlgoliaSearch(val query: String = "") : HomeDestination()

    /**
     * The url is read back from the entry's argument bundle under the key "url".
     */
    @Serializable
    data class WebViewScreen(val url: String = "") : HomeDestination()
}

@Composable
internal fun notificationContent(entry: NavBackStackEntry) {
    NotificationScreen()
}

fun NavGraphBuilder.addNotificationScreen() {
    // The notification route draws NotificationScreen; the back stack entry is passed on but the
    // screen takes no arguments.
    composableWithTracking<HomeDestination.NotificationList>(screenName = ScreenName.NotificationList.value) {
        notificationContent(it)
    }
}

fun NavGraphBuilder.addSelectParkScreen(onBack: () -> Unit) {
    composableWithTracking<HomeDestination.SelectParkList>(screenName = ScreenName.SelectParkList.value) {
        val args = it.toRoute<HomeDestination.SelectParkList>()
        // The view model is obtained through the back stack entry, so it is shared by every
        // composition of this entry.
        val viewModel by it.salientViewModel<SelectParkViewModel>()

        // Keyed on Unit, so the block runs when this entry enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            if (args.parkId.isNotBlank()) {
                // The park goes to the view model before onBack is called, so the selection is
                // made before the picker is left; the second argument is an empty string.
                viewModel.onViewAction(SelectParkHomeAction.OnParkSelected(args.parkId, ""))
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
    composableWithTracking<HomeDestination.WebViewScreen>(screenName = ScreenName.WebView.value) { entry ->
        val args = entry.arguments?.let { bundle ->
            HomeDestination.WebViewScreen(bundle.getString("url") ?: "")
        }
        // With no argument bundle nothing is drawn, not even a blank web view.
        if (args != null) {
            WebViewScreen(args.url, onBack)
        }
    }
}

fun NavGraphBuilder.addParkHomeScreen(
    navigateToCalender: () -> Unit,
    navigateToNotification: () -> Unit,
    navigateToSelectParkClick: () -> Unit,
    navigateToUpcomingEventsShows: () -> Unit,
    onManageAccountClick: () -> Unit,
    onMyTicketsPassesClick: () -> Unit,
    onOrderFoodClick: () -> Unit,
    buyOneShotClick: (String) -> Unit,
    onBuySUFLClick: () -> Unit,
    onMoreFeaturedProductClick: () -> Unit,
    onFeaturedProductItemClick: (String) -> Unit,
    onFeaturedRideSeeAll: () -> Unit,
    onFeaturedRideItemClick: (String) -> Unit,
    onFavouriteRideSeeAll: () -> Unit,
    onFavouriteRideItemClick: (String) -> Unit,
    onMoreRestaurantClick: () -> Unit,
    onRestaurantClick: (String) -> Unit,
    onEventClick: (EventUiModel) -> Unit,
    onBuyTicketClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSignInClick: () -> Unit,
    onMoreExploreParkClick: () -> Unit,
    onExploreParkClick: () -> Unit,
    onCartClick: () -> Unit,
    onFeaturedRestaurantSeeAll: () -> Unit,
    onFeaturedRestaurantItemClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    composableWithTracking<HomeDestination.ParkHome>(screenName = ScreenName.ParkHome.value) {
        val args = it.toRoute<HomeDestination.ParkHome>()
        val viewModel by it.salientViewModel<ParkHomeViewModel>()

        // This effect runs again whenever the entry re-enters composition, for example on coming
        // back from the product screen. So the check uses lastProductDetailsLink, which lives in
        // the view model and outlasts the composition. Example: with the link "a", the first entry
        // records "a" and opens it; on return the stored value equals "a" and nothing opens.
        LaunchedEffect(Unit) {
            val parkHomeViewModel = viewModel
            val link = args.productDetailsLink
            // Open the product from the route only once per distinct link
            if (link.isNotBlank() && parkHomeViewModel.lastProductDetailsLink != link) {
                // The link is recorded before navigating, so that returning to this screen sees it
                // as already handled.
                parkHomeViewModel.lastProductDetailsLink = link
                onFeaturedProductItemClick(link)
            }
        }

        // Most callbacks pass through under the same name; navigateToSelectParkClick becomes
        // onSelectParkClick and navigateToUpcomingEventsShows becomes onMoreEventsClick.
        ParkHomeScreen(
            navigateToCalender = navigateToCalender,
            navigateToNotification = navigateToNotification,
            onSelectParkClick = navigateToSelectParkClick,
            buyOneShotClick = buyOneShotClick,
            viewModel = viewModel,
            onManageAccountClick = onManageAccountClick,
            onMyTicketsPassesClick = onMyTicketsPassesClick,
            onOrderFoodClick = onOrderFoodClick,
            onBuySUFLClick = onBuySUFLClick,
            onMoreEventsClick = navigateToUpcomingEventsShows,
            onMoreFeaturedProductClick = onMoreFeaturedProductClick,
            onFeaturedProductItemClick = onFeaturedProductItemClick,
            onFeaturedRideSeeAll = onFeaturedRideSeeAll,
            onFeaturedRideItemClick = onFeaturedRideItemClick,
            onFavouriteRideSeeAll = onFavouriteRideSeeAll,
            onFavouriteRideItemClick = onFavouriteRideItemClick,
            onMoreRestaurantClick = onMoreRestaurantClick,
            onRestaurantClick = onRestaurantClick,
            onEventClick = onEventClick,
            onBuyTicketClick = onBuyTicketClick,
            onSearchClick = onSearchClick,
            onSignInClick = onSignInClick,
            onMoreExploreParkClick = onMoreExploreParkClick,
            onExploreParkClick = onExploreParkClick,
            onCartClick = onCartClick,
            onFeaturedRestaurantSeeAll = onFeaturedRestaurantSeeAll,
            onFeaturedRestaurantItemClick = onFeaturedRestaurantItemClick,
            onLaunchUrl = onLaunchUrl
        )
    }
}

/**
 * onExploreParkClick returns a String, but the wrapper passed to the screen ignores that value.
 */
fun NavGraphBuilder.addAlgoliaSearchScreen(
    onBack: () -> Unit,
    onExploreParkClick: (String) -> String,
    onEventClick: () -> Unit,
    onProductClick: (String, String, String) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    composableWithTracking<HomeDestination.AlgoliaSearch>(screenName = ScreenName.Search.value) {
        val args = it.toRoute<HomeDestination.AlgoliaSearch>()
        val viewModel by it.salientViewModel<AlgoliaSearchViewModel>()
        // Keyed on the query, so a new query on the same entry runs the search again; an empty
        // query sends no action and leaves the view model's state as it was.
        LaunchedEffect(args.query) {
            if (args.query != "") {
                viewModel.onAction(AlgoliaAction.AlgoliaSearch(args.query))
            }
        }
        AlgoliaSearchScreen(
            onBack = onBack,
            viewModel = viewModel,
            onExploreParkClick = { fimsId ->
                onExploreParkClick(fimsId)
            },
            onProductClick = { type, header, group ->
                onProductClick(type, header, group)
            },
            onEventClick = onEventClick,
            onLaunchUrl = onLaunchUrl
        )
    }
}
