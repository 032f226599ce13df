/*
 * Builds the app's root Compose screen: it collects root-destination events from the AppViewModel,
 * turns the current navigation route into a bottom-tab selection, and hosts the nav graph with
 * overlays for park selection and the menu on top. MainApp keeps local UI state (root destination,
 * menu, park-select overlay, banner flag, logged-in flag) that the bottom-bar callbacks, back
 * handling and overlays all read and write. MainAppContent takes the root destination and an
 * optional deep link and picks the start destination and link handed to MainNavHost, based on
 * sign-in state. Route checks drop any query part after '?' and compare the rest with the
 * qualified class name of a destination type.
 */
package com.alretra.android.presentation

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.alretra.android.R
import com.alretra.android.core.ui.components.ParkSelectComponent
import com.alretra.android.core.ui.components.menu.MenuComponent
import com.alretra.android.core.ui.extensions.collectAsEffect
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.deeplinks.model.DeepLink
import com.alretra.android.explore.navigation.ExploreDestination
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.home.navigation.IWantToDestination
import com.alretra.android.home.navigation.toDestination
import com.alretra.android.landing.navigation.LoginDestination
import com.alretra.android.navigation.BOTTOM_TABS
import com.alretra.android.navigation.BottomNavBar
import com.alretra.android.navigation.MainNavHost
import com.alretra.android.navigation.graphs.WalletGraph
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.wallet.navigation.WalletDestination
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.presentation.app.AppViewModel
import com.alretra.kmp.core.ui.presentation.app.model.AppAction
import com.alretra.kmp.core.ui.presentation.app.model.AppState
import kotlinx.coroutines.delay
import org.koin.compose.getKoin

/**
 * Root screen. Navigation starts from rootDestination, which the view-model flow and the back
 * handler change, while tab and overlay taps drive navController directly.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun MainApp(
    modifier: Modifier = Modifier,
    viewModel: AppViewModel,
    link: DeepLink?
) {
    val analyticsHandler = getKoin().get<AnalyticsHandler>()
    // Collected with lifecycle awareness, so a new AppState recomposes the whole screen.
    val state by viewModel.state.rememberStateWithLifecycle()
    // While true, the next bottom-tab tap only clears it and does not navigate. It is also passed
    // to MenuComponent and, as the isOfflineMode argument, to MainAppContent.
    val isBannerShown = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    val isParkSelectOpen = remember { mutableStateOf(false) }
    val showSearch = remember { mutableStateOf(false) }
    val navController = rememberNavController()
    val haptic = LocalHapticFeedback.current
    // Handed to BottomNavBar as state. Within this function it is only ever reset to false, from
    // the menu's item callback.
    val isUserLoggedIn = remember { mutableStateOf(false) }
    // Starts at Splash, which selects dark system bars and the primary container colour until the
    // view model emits another root.
    val rootDestination = remember { mutableStateOf<RootDestination>(RootDestination.Splash) }

    viewModel.navigationFlow.collectAsEffect {
        // Briefly leave ParkHome so that a repeated ParkHome emission is applied again
        if (it is RootDestination.ParkHome && rootDestination.value is RootDestination.ParkHome) {
            // Writing None and then pausing 100 ms lets a frame with None be composed. Without the
            // pause, both writes could land in the same frame and ParkHome would look unchanged.
            rootDestination.value = RootDestination.None
            delay(100)
        }

        rootDestination.value = it

        if (it is RootDestination.ParkHome) {
            // After reaching the park home, a Login screen left on top is popped so that back does
            // not return to sign-in. For example, a route "…LoginDestination.Login?x=1" is cut to
            // "…LoginDestination.Login" before comparing.
            val currentRoute = navController.currentBackStackEntry?.destination?.route?.split('?')?.getOrNull(0)
            if (currentRoute == LoginDestination.Login::class.qualifiedName) {
                navController.popBackStack()
            }
        }
    }

    // Recomputed on every recomposition from the top back-stack entry, so it always follows the
    // visible screen.
    val bottomDestination = remember { mutableStateOf<Destination?>(null) }
    val currentTopEntry by navController.currentBackStackEntryAsState()
    val currentDestination = currentTopEntry?.destination
    // split always returns at least one element, so get(0) is fine. With no entry the route is "",
    // which maps to null.
    val currentRoute = currentDestination?.route?.split('?')?.get(0) ?: ""

    // Only these five screens count as tab roots. A route such as "…HomeDestination.ParkHome?x=1"
    // becomes a new HomeDestination.ParkHome() that is compared with the tabs.
    bottomDestination.value = when (currentRoute) {
        HomeDestination.ParkHome::class.qualifiedName -> HomeDestination.ParkHome()
        ExploreDestination.ExploreList::class.qualifiedName -> ExploreDestination.ExploreList()
        MoreDestination.SettingsAndHelpScreen::class.qualifiedName -> MoreDestination.SettingsAndHelpScreen
        WalletDestination.WalletList::class.qualifiedName -> WalletDestination.WalletList()
        IWantToDestination.IWantTo::class.qualifiedName -> IWantToDestination.IWantTo
        else -> null
    }

    // Compares with ==, so the instances built above select a tab only when they are equal to that
    // tab's destination. This also decides whether the bottom bar is shown.
    val isBottomTabRoute = BOTTOM_TABS.any { it.destination == bottomDestination.value }

    val context = LocalContext.current
    // Null when the context is not a ComponentActivity; the finish and edge-to-edge calls are then
    // skipped.
    val activity = context as? ComponentActivity

    // On Login or any tab root, back closes the activity. On any other screen it sends the root to
    // Login instead of popping the back stack.
    BackHandler {
        when {
            currentDestination?.route?.split('?')?.get(0) == LoginDestination.Login::class.qualifiedName -> {
                activity?.finish()
            }

            bottomDestination.value != null -> {
                activity?.finish()
            }

            else -> {
                rootDestination.value = RootDestination.Login
            }
        }
    }

    // Runs again on each root change. Splash forces light system-bar icons on transparent bars,
    // while other roots let the bars follow the light or dark theme.
    LaunchedEffect(rootDestination.value) {
        if (rootDestination.value is RootDestination.Splash) {
            activity?.enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
        } else {
            activity?.enableEdgeToEdge(
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
            )
        }
    }

    AlreTraTheme {
        Scaffold(
            modifier = modifier,
            bottomBar = {
                AnimatedVisibility(
                    visible = isBottomTabRoute,
                    modifier = Modifier,
                    enter = expandVertically(
                        animationSpec = tween(200, easing = LinearOutSlowInEasing),
                        expandFrom = Alignment.Top
                    ) + fadeIn(tween(200, easing = LinearOutSlowInEasing)),
                    exit = shrinkVertically(
                        animationSpec = tween(200, easing = LinearOutSlowInEasing),
                        shrinkTowards = Alignment.Top
                    ) + fadeOut(tween(200, easing = LinearOutSlowInEasing))
                ) {
                    Box {
                        BottomNavBar(
                            bottomDestination.value,
                            isUserLoggedIn,
                            { bottomDestination.value == it.destination },
                            { destination ->
                                destination.labelRes?.let { viewModel.trackTabSelected(AppAction.OnTabSelected(context.getString(it))) }
                                // Without a selected park, the wallet (which has nothing to show then) asks for one first;
                                // the park home and Explore have their own prompts, More needs none.
                                if (!state.isParkSelected && destination.graph is WalletGraph) {
                                    // Opens the park prompt in place of navigating. The menu is
                                    // still closed below.
                                    isParkSelectOpen.value = true
                                } else {
                                    with(navController) {
                                        // A pending banner swallows exactly one tab tap.
                                        // launchSingleTop stops a second copy of the same tab from
                                        // stacking, and restoreState = false opens the tab without
                                        // its saved state.
                                        if (!isBannerShown.value) {
                                            navigate(destination.destination) {
                                                launchSingleTop = true
                                                restoreState = false
                                            }
                                        } else {
                                            isBannerShown.value = false
                                        }
                                    }
                                    isParkSelectOpen.value = false
                                }
                                // Every tab tap closes the menu, whichever branch ran.
                                showMenu.value = false
                                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            },
                            {
                                // Reads showMenu before it is flipped, so the banner flag becomes
                                // true when the menu opens and false when it closes. The park
                                // overlay is closed so that only one overlay shows.
                                isBannerShown.value = !showMenu.value
                                isParkSelectOpen.value = false
                                showMenu.value = !showMenu.value
                                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            }
                        )
                    }
                }
            },
            containerColor = if (rootDestination.value is RootDestination.Splash) {
                // Matches the splash colour so no background band shows behind the splash screen.
                AlreTraTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.background
            }
        ) {
            // Only bottom padding is applied, so content reaches under the transparent status bar
            // but stops above the bottom bar.
            Box(modifier = Modifier.padding(bottom = it.calculateBottomPadding())) {
                MainAppContent(
                    state,
                    rootDestination.value,
                    navController,
                    link,
                    isBannerShown.value
                )

                // The park prompt wins over the menu; both are never drawn together.
                if (isParkSelectOpen.value) {
                    ParkSelectComponent(
                        R.drawable.img_themeparks_placeholder,
                        stringResource(R.string.park_select_title),
                        stringResource(R.string.park_select_description),
                        stringResource(R.string.park_request_content_access),
                        {
                            // Clears every overlay flag before navigating, so the park list opens
                            // with no banner pending. launchSingleTop stops repeated taps from
                            // stacking the list.
                            isParkSelectOpen.value = false
                            showMenu.value = false
                            isBannerShown.value = false

                            navController.navigate(
                                HomeDestination.SelectParkList()
                            ) {
                                launchSingleTop = true
                            }
                        }
                    )
                } else if (showMenu.value) {
                    MenuComponent(
                        state,
                        isBannerShown.value,
                        { type ->
                            isBannerShown.value = false
                            isUserLoggedIn.value = false
                            // Types with no destination for the current state map to null and do
                            // nothing beyond the flag resets.
                            type.toDestination(state)?.let { navController.navigate(it) }
                        },
                        { showMenu.value = false }
                    )
                }
            }
        }
    }
}

/**
 * Chooses the start destination and which deep link MainNavHost gets. It is recomputed on each
 * recomposition from the current state and root.
 */
@Composable
private fun MainAppContent(
    state: AppState,
    rootDestination: RootDestination,
    navController: NavHostController,
    link: DeepLink?,
    isOfflineMode: Boolean = false
) {
    var linkUrl = link
    var startDestination = rootDestination
    val isLoggedIn = state.isUserLoggedIn

    val loginPageSegment = link?.linkString?.let { Uri.parse(it) }?.pathSegments?.getOrNull(0)

    // A signed-in user skips the sign-in link
    if (isLoggedIn && loginPageSegment in setOf("signin")) {
        linkUrl = null
    }

    // Recomputed from linkUrl, so a dropped sign-in link leaves this null and neither set below
    // matches.
    val deeplinkSegment = linkUrl?.linkString?.let { Uri.parse(it) }?.pathSegments?.getOrNull(0)

    // Deep links whose first segment is one of these need a signed-in user.
    val isLoginRequired = deeplinkSegment in setOf(
        "wallet",
        "walletAdd",
        "pass-upgrade",
        "account"
    )
    val permitVisit = deeplinkSegment in setOf(
        "signin"
    )

    // Sign-in links skip both redirects and keep the root as given.
    if (!permitVisit)
        when {
            // E.g. signed out, link ".../wallet/1" and root ParkHome: the graph starts at Login,
            // and the link is still passed on.
            !isLoggedIn && isLoginRequired && rootDestination == RootDestination.ParkHome -> {
                startDestination = RootDestination.Login
            }

            // E.g. signed out with a ".../explore" link: the graph starts at ParkHome whatever the
            // root was, Splash included. An absent or empty link leaves the root unchanged.
            !isLoggedIn && !linkUrl?.linkString.isNullOrEmpty() && !isLoginRequired -> {
                startDestination = RootDestination.ParkHome
            }
        }

    MainNavHost(
        Modifier.fillMaxSize(),
        navController,
        startDestination,
        linkUrl,
        isOfflineMode
    )
}
