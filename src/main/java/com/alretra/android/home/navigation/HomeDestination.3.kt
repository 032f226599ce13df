package com.alretra.android.home.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import com.alretra.android.core.ui.navigation.composableWithTracking
import com.alretra.android.home.screens.AlgoliaSearchScreen
import com.alretra.android.home.screens.ParkHomeScreen
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel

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
        // Scoped to this back stack entry, so state such as lastProductDetailsLink lasts as long
        // as the entry does.
        val viewModel by it.salientViewModel<ParkHomeViewModel>()

        // Keyed on Unit, this runs each time the destination enters composition, such as after
        // popping back to it, not on every recomposition. That is why the guard below is needed.
        LaunchedEffect(Unit) {
            val value = viewModel
            val link = args.productDetailsLink
            // Open the product from the route only once per distinct link
            if (link.isNotBlank() && value.lastProductDetailsLink != link) {
                // The link is recorded before navigating. This view model belongs to this back
                // stack entry, so coming back from the product screen finds the same link and does
                // not open it again.
                value.lastProductDetailsLink = link
                onFeaturedProductItemClick(link)
            }
        }

        ParkHomeScreen(
            navigateToCalender = navigateToCalender,
            navigateToNotification = navigateToNotification,
            navigateToSelectParkClick = navigateToSelectParkClick,
            buyOneShotClick = buyOneShotClick,
            viewModel = viewModel,
            onManageAccountClick = onManageAccountClick,
            onMyTicketsPassesClick = onMyTicketsPassesClick,
            onOrderFoodClick = onOrderFoodClick,
            onSeasonPassClick = onBuySUFLClick,
            navigateToUpcomingEventsShows = navigateToUpcomingEventsShows,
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
        // An empty query starts no search; only a non-empty route query is sent to the view model.
        if (args.query != "") {
            viewModel.onAction(AlgoliaAction.AlgoliaSearch(args.query))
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
            navigateToEventDetails = onEventClick,
            onLaunchUrl = onLaunchUrl
        )
    }
}
