/*
 * Registers the parking and favourite-park destinations, each keyed by its MoreDestination route
 * class and given the NavHostController so its screen can navigate on. Three of the four log a
 * screen view on entry, and both favourites lists log under the same MyFavourites name. The park
 * favourites entry builds its view model from the park id and filter type carried in its route,
 * and opens any link it is given in the web page screen.
 */
package com.alretra.android.profile.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.profile.screens.AddRemoveFavoriteParks
import com.alretra.android.profile.screens.FindMyParkingScreen
import com.alretra.android.profile.screens.MyFavouriteParkListScreen
import com.alretra.android.profile.screens.MyParkFavoritesScreen
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel

fun NavGraphBuilder.addFindMyParking(navController: NavHostController) {
    composable<MoreDestination.FindMyParking> {
        TrackScreen(
            screenName = ScreenName.FindParking.value,
            screenClass = MoreDestination.FindMyParking::class.simpleName
        )
        val viewModel by it.salientViewModel<ParkingSearchViewModel>()
        FindMyParkingScreen(navController = navController, viewModel = viewModel)
    }
}

fun NavGraphBuilder.addMyParkFavorites(navController: NavHostController) {
    composable<MoreDestination.MyParkFavourites> {
        TrackScreen(
            screenName = ScreenName.MyFavourites.value,
            screenClass = MoreDestination.MyParkFavourites::class.simpleName
        )
        // Decodes the route so that its park id and filter type can seed the view model's Args.
        val destination = it.toRoute<MoreDestination.MyParkFavourites>()
        val viewModel by it.salientViewModel<MyParkFavoritesViewModel>(
            MyParkFavoritesViewModel.Args(destination.parkId, destination.filterType)
        )
        // Links from this screen open the web page destination with no title text and the given
        // url.
        MyParkFavoritesScreen(navController = navController, viewModel = viewModel) { url ->
            navController.navigate(MoreDestination.WebViewScreen("", url))
        }
    }
}

fun NavGraphBuilder.addMyFavouriteParkList(navController: NavHostController) {
    composable<MoreDestination.MyFavouriteParkList> {
        TrackScreen(
            screenName = ScreenName.MyFavourites.value,
            screenClass = MoreDestination.MyFavouriteParkList::class.simpleName
        )
        val viewModel by it.salientViewModel<MyFavouriteParkListViewModel>()
        MyFavouriteParkListScreen(navController = navController, viewModel = viewModel)
    }
}

fun NavGraphBuilder.addRemoveFavoriteParkList(navController: NavHostController) {
    composable<MoreDestination.AddRemoveFavoriteParks> {
        // Uses the same view model type as the favourites list above, fetched through this entry.
        val viewModel by it.salientViewModel<MyFavouriteParkListViewModel>()
        AddRemoveFavoriteParks(navController = navController, viewModel = viewModel)
    }
}
