/*
 * Registers the More section's destinations on a navigation graph, each keyed by a MoreDestination
 * route class. The hub gets every onward move as a lambda from its caller, while the other entries
 * take the NavHostController and leave navigation to their screens. Four entries fetch a view
 * model through their back stack entry; the web page entry instead decodes its title and address
 * from the route. The notification flow passes the chosen park on through its view model, then
 * opens the park notification screen.
 */
package com.alretra.android.profile.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.profile.screens.AboutScreen
import com.alretra.android.profile.screens.EditFavouriteParkScreen
import com.alretra.android.profile.screens.HelpAndPoliciesScreen
import com.alretra.android.profile.screens.MyAccountScreen
import com.alretra.android.profile.screens.NotificationPreferenceScreen
import com.alretra.android.profile.screens.ParkNotificationsScreen
import com.alretra.android.profile.screens.SettingsAndHelpScreen
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.more.AboutAppViewModel
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import com.alretra.kmp.profile.presentation.more.model.DynamicSettingsType
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpAction
import com.alretra.kmp.profile.presentation.more.model.StaticSettingType
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationAction

/**
 * The More hub: each tapped item is logged, then opens its destination. My Account opens the
 * profile for a signed-in user and the sign-in otherwise.
 */
fun NavGraphBuilder.addSettingsAndHelpScreen(
    navigateToCreateAccount: () -> Unit,
    navigateToProfile: () -> Unit,
    navigateToMessageCenter: () -> Unit,
    navigateToNotificationPreferences: () -> Unit,
    navigateToMyFavoritePark: () -> Unit,
    navigateToFindParking: () -> Unit,
    navigateToAbout: () -> Unit,
    navigateToWebViewScreen: (String, String) -> Unit,
) {
    composable<MoreDestination.SettingsAndHelpScreen> {
        // Logs a screen view under the More menu name, with the route class's simple name as the
        // screen class.
        TrackScreen(
            screenName = ScreenName.MoreMenu.value,
            screenClass = MoreDestination.SettingsAndHelpScreen::class.simpleName,
        )
        // Resolved through this back stack entry; the click handler below reads its current state
        // at the moment of each tap.
        val viewModel by it.salientViewModel<SettingsAndHelpViewModel>()
        // The click callback's second argument is unused. Each click is logged with the item's
        // title before the branch below runs.
        SettingsAndHelpScreen(viewModel = viewModel) { item, _ ->
            viewModel.onViewAction(SettingsAndHelpAction.OnMenuOptionClick(item.title))
            when (item.key) {
                // Sign-in is judged from the view model's state when the item is tapped, not from
                // a value captured at composition.
                StaticSettingType.MY_ACCOUNT ->
                    if (viewModel.currentState.isUserLoggedIn) navigateToProfile() else navigateToCreateAccount()
                StaticSettingType.NOTIFICATIONS -> navigateToMessageCenter()
                StaticSettingType.NOTIFICATION_PREFERENCES -> navigateToNotificationPreferences()
                StaticSettingType.MY_FAVORITES -> navigateToMyFavoritePark()
                // Photos open in the web page screen with the address held in the view model's
                // state, not one carried on the item.
                StaticSettingType.PHOTOS -> navigateToWebViewScreen(item.title, viewModel.currentState.picturesUrl)
                StaticSettingType.FIND_MY_PARKING -> navigateToFindParking()
                DynamicSettingsType.ABOUT_THIS_APP -> navigateToAbout()
                // Any other dynamic item opens its own contentUrl, titled with the item's title.
                DynamicSettingsType.DEFAULT_ITEM -> navigateToWebViewScreen(item.title, item.contentUrl)
            }
        }
    }
}

/**
 * The account screen gets both the controller and an EditProfileViewModel, so it navigates on its
 * own.
 */
fun NavGraphBuilder.addMyAccountUserProfile(navController: NavHostController) {
    composable<MoreDestination.MyAccountUserProfile> {
        val viewModel by it.salientViewModel<EditProfileViewModel>()
        MyAccountScreen(controller = navController, viewModel = viewModel)
    }
}

fun NavGraphBuilder.addNotificationPreferences(navController: NavHostController) {
    composable<MoreDestination.NotificationPreferences> {
        val viewModel by it.salientViewModel<NotificationPreferencesViewmodel>()
        // The route carries no park, so the action sent to the view model first is the only
        // hand-off of the selection.
        NotificationPreferenceScreen(navController, viewModel) { park ->
            viewModel.handleAction(NotificationAction.OnParkSelected(park))
            // The picked park's own notification settings open next.
            navController.navigate(MoreDestination.ParkNotification)
        }
    }
}

fun NavGraphBuilder.editFavoriteParks(navController: NavHostController) {
    composable<MoreDestination.EditFavouriteParkScreen> {
        // No view model is created here; the screen gets only the controller.
        EditFavouriteParkScreen(navController)
    }
}

/** Help and policy pages: the route carries the page's title and address. */
fun NavGraphBuilder.addWebViewScreen(navController: NavHostController) {
    composable<MoreDestination.WebViewScreen> {
        // toRoute rebuilds the WebViewScreen object from this entry's arguments.
        val args = it.toRoute<MoreDestination.WebViewScreen>()
        HelpAndPoliciesScreen(navController, args.title, args.url)
    }
}

fun NavGraphBuilder.addParkNotification(navController: NavHostController) {
    composable<MoreDestination.ParkNotification> {
        ParkNotificationsScreen(navController)
    }
}

fun NavGraphBuilder.addAbout(navController: NavHostController) {
    composable<MoreDestination.About> {
        val viewModel by it.salientViewModel<AboutAppViewModel>()
        // Going back from About simply pops this entry off the stack.
        AboutScreen(viewModel) { navController.popBackStack() }
    }
}
