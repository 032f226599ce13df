/*
 * Defines the More graph, rooted at the settings and help screen, and registers that screen plus
 * ten more profile screens on a graph builder. The settings screen receives its navigation actions
 * as references to the private NavHostController extensions defined below. Each of those
 * extensions just navigates to one MoreDestination or to login. The message center action instead
 * opens the Urban Airship message center. The other screens take only the controller.
 */
package com.alretra.android.navigation.graphs

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.landing.navigation.LoginDestination
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.profile.navigation.addAbout
import com.alretra.android.profile.navigation.addFindMyParking
import com.alretra.android.profile.navigation.addMyAccountUserProfile
import com.alretra.android.profile.navigation.addMyFavouriteParkList
import com.alretra.android.profile.navigation.addMyParkFavorites
import com.alretra.android.profile.navigation.addNotificationPreferences
import com.alretra.android.profile.navigation.addParkNotification
import com.alretra.android.profile.navigation.addRemoveFavoriteParkList
import com.alretra.android.profile.navigation.addSettingsAndHelpScreen
import com.alretra.android.profile.navigation.addWebViewScreen
import com.alretra.android.profile.navigation.editFavoriteParks
import com.urbanairship.messagecenter.MessageCenter

object MoreGraph : Graph() {
    override val route: Destination =
        MoreDestination.SettingsAndHelpScreen
}

fun NavGraphBuilder.addMoreGraph(
    navController: NavHostController,
    context: Context
) {
    // Named arguments are mixed with one positional lambda, so that lambda must stay in its place
    // as the third parameter.
    addSettingsAndHelpScreen(
        navigateToCreateAccount = navController::navigateToLogin,
        navigateToProfile = navController::navigateToMyAccountUserProfile,
        // Message center action
        { MessageCenter.shared().showMessageCenter(null) },
        navigateToNotificationPreferences = navController::navigateToNotificationPreferences,
        navigateToMyFavoritePark = navController::navigateToMyFavouriteParkList,
        navigateToFindParking = navController::navigateToFindMyParking,
        navigateToAbout = navController::navigateToAbout,
        navigateToWebViewScreen = navController::navigateToWebViewScreen
    )
    addMyAccountUserProfile(navController)
    addNotificationPreferences(navController)
    editFavoriteParks(navController)
    addMyFavouriteParkList(navController)
    addFindMyParking(navController)
    addMyParkFavorites(navController)
    // This addWebViewScreen comes from the profile package and is separate from the
    // HomeDestination.WebViewScreen used by the other graphs.
    addWebViewScreen(navController)
    addParkNotification(navController)
    addAbout(navController)
    addRemoveFavoriteParkList(navController)
}

//Navigation functions
private fun NavHostController.navigateToFindMyParking() = navigate(MoreDestination.FindMyParking)

private fun NavHostController.navigateToMyFavouriteParkList() =
    navigate(MoreDestination.MyFavouriteParkList)

/**
 * Takes the heading and url from the settings screen callback and passes them, in that order, to
 * MoreDestination.WebViewScreen.
 */
private fun NavHostController.navigateToWebViewScreen(
    heading: String,
    url: String
) = navigate(MoreDestination.WebViewScreen(heading, url))

private fun NavHostController.navigateToNotificationPreferences() =
    navigate(MoreDestination.NotificationPreferences)

private fun NavHostController.navigateToAbout() = navigate(MoreDestination.About)

private fun NavHostController.navigateToMyAccountUserProfile() =
    navigate(MoreDestination.MyAccountUserProfile)

/**
 * Builds a new LoginDestination.Login with no arguments on each call.
 */
private fun NavHostController.navigateToLogin() = navigate(LoginDestination.Login())
