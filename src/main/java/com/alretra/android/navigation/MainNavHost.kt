/*
 * Hosts the app's Compose navigation graph, moves the back stack to whichever root the caller
 * supplies, and follows incoming web and app links. MainNavHost picks a start graph from the
 * RootDestination and registers every feature graph. It then runs two effects: one resets the back
 * stack when the root changes, and one hands a new deep link to handleDeepLink after a short
 * delay. handleDeepLink opens web links in a web view, and passes app links to navigateToDeepLink
 * only under the park home root. navigateToDeepLink turns the URI path into a DeepLinkRoute: a
 * bottom tab to select, plus destinations pushed on top of it.
 */
package com.alretra.android.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.deeplinks.DeepLinkRouter
import com.alretra.android.deeplinks.model.DeepLink
import com.alretra.android.deeplinks.model.DeepLinkRoute
import com.alretra.android.deeplinks.model.DeepLinkType
import com.alretra.android.events.navigation.EventsDestination
import com.alretra.android.explore.navigation.ExploreDestination
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.landing.navigation.ForceParkSelectionDestination
import com.alretra.android.landing.navigation.LandingDestination
import com.alretra.android.landing.navigation.LoginDestination
import com.alretra.android.landing.navigation.addPlaceholderScreen
import com.alretra.android.navigation.graphs.ExploreGraph
import com.alretra.android.navigation.graphs.ForceParkSelectionGraph
import com.alretra.android.navigation.graphs.IdentityGraph
import com.alretra.android.navigation.graphs.LandingGraph
import com.alretra.android.navigation.graphs.MoreGraph
import com.alretra.android.navigation.graphs.ParkHomeGraph
import com.alretra.android.navigation.graphs.WalletGraph
import com.alretra.android.navigation.graphs.addCheckoutGraph
import com.alretra.android.navigation.graphs.addEventsGraph
import com.alretra.android.navigation.graphs.addExploreGraph
import com.alretra.android.navigation.graphs.addForceParkSelectionGraph
import com.alretra.android.navigation.graphs.addIWantToGraph
import com.alretra.android.navigation.graphs.addIdentityGraph
import com.alretra.android.navigation.graphs.addLandingGraph
import com.alretra.android.navigation.graphs.addMoreGraph
import com.alretra.android.navigation.graphs.addParkHomeGraph
import com.alretra.android.navigation.graphs.addPurchaseGraph
import com.alretra.android.navigation.graphs.addWalletGraph
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.purchases.navigation.PurchaseDestination
import com.alretra.android.wallet.navigation.WalletDestination
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.ui.model.RootDestination
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.delay

/**
 * Milliseconds the link effect waits before following a deep link.
 */
private const val DEEP_LINK_DELAY = 500L

/**
 * When isBlurred is true the whole host is blurred; a null deeplink makes the link effect do
 * nothing.
 */
@Composable
fun MainNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    rootDestination: RootDestination,
    deeplink: DeepLink?,
    isBlurred: Boolean = false,
) {
    val context = LocalContext.current
    // The chosen graph's route becomes the NavHost start destination; RootDestination.None has no
    // graph of its own, so an anonymous Graph points at the placeholder screen.
    val graph: Graph = when (rootDestination) {
        RootDestination.Splash -> LandingGraph
        RootDestination.Login -> IdentityGraph
        RootDestination.ForceParkSelection -> ForceParkSelectionGraph
        is RootDestination.ParkHome -> ParkHomeGraph
        // No root yet: start on the placeholder screen
        RootDestination.None -> object : Graph() {
            override val route: Destination
                get() = LandingDestination.Placeholder
        }
    }

    // Keyed on rootDestination, so it runs again on every root change; Splash and None match no
    // branch in navigateToRootDestination and leave the stack as it is.
    LaunchedEffect(rootDestination) {
        navigateToRootDestination(rootDestination, navController)
    }

    // An app link that arrives during the splash waits for the splash to end; each link is followed once.
    var followedLink by remember { mutableStateOf<DeepLink?>(null) }
    // The second key flips when the splash ends, which restarts the effect so a held-back app link
    // passes the check. Trace: an app link arrives during Splash and is skipped; the root becomes
    // ParkHome, the key changes, and the link is followed after 500 ms. If a key changes during
    // the delay, the effect is cancelled before followedLink is set, so the link is tried again.
    LaunchedEffect(deeplink, rootDestination is RootDestination.Splash) {
        deeplink?.takeIf {
            // Web links are not held back by the splash; only APP_LINK waits.
            it != followedLink && (it.type != DeepLinkType.APP_LINK || rootDestination !is RootDestination.Splash)
        }?.let {
            delay(DEEP_LINK_DELAY)
            // Marked as followed before handling, so an app link that arrives under Login or
            // ForceParkSelection is consumed and dropped rather than retried later.
            followedLink = it
            handleDeepLink(context, it, rootDestination, navController)
        }
    }

    val animModifier = when {
        // A fixed blur radius from the theme dimensions.
        isBlurred -> modifier.blur(Dimens.Size10dp2)
        else -> modifier
    }

    // Forward navigation slides in and slides out with a fade; back navigation reverses the
    // pairing.
    NavHost(
        navController = navController,
        startDestination = graph.route,
        modifier = animModifier,
        enterTransition = { SFMotion.Navigation.enterSlideHorizontal },
        exitTransition = { SFMotion.Navigation.exitSlideHorizontalFade },
        popEnterTransition = { SFMotion.Navigation.enterSlideHorizontalFade },
        popExitTransition = { SFMotion.Navigation.exitSlideHorizontal },
    ) {
        // Every graph is registered whatever the root, so deep-link navigate calls can reach
        // destinations in any of them.
        addPlaceholderScreen()
        addLandingGraph(navController)
        addIdentityGraph(navController)
        addForceParkSelectionGraph()
        addParkHomeGraph(navController, context)
        addExploreGraph(navController, context)
        addWalletGraph(navController)
        addIWantToGraph(navController)
        addMoreGraph(navController, context)
        addEventsGraph(navController)
        addPurchaseGraph(navController)
        addCheckoutGraph(navController)
    }
}

private fun handleDeepLink(
    context: Context,
    deeplink: DeepLink,
    rootDestination: RootDestination,
    navController: NavHostController,
) {
    when (deeplink.type) {
        DeepLinkType.WEB_LINK -> {
            // A web link without a linkString is ignored.
            deeplink.linkString?.let {
                navController.navigate(HomeDestination.WebViewScreen(it))
            }
        }

        DeepLinkType.APP_LINK -> {
            // App links are acted on only when the park home root is active; otherwise nothing
            // happens.
            if (rootDestination is RootDestination.ParkHome) {
                deeplink.linkString?.let {
                    navigateToDeepLink(
                        deeplink = it,
                        rootDestination = rootDestination,
                        navController = navController,
                    )
                }
            }
        }
    }
}

/**
 * The first path segment selects the route; the second becomes the DeepLinkRoute path and the last
 * becomes productID. For segments [poi, x, restaurant-12], path is "x" and productID is
 * "restaurant-12".
 */
private fun navigateToDeepLink(
    deeplink: String,
    rootDestination: RootDestination,
    navController: NavHostController,
) {
    val uri = Uri.parse(deeplink)
    val pathSegments = uri.pathSegments
    val path = pathSegments.getOrNull(1)

    // With a single segment, productID equals the first segment.
    val productID = pathSegments.lastOrNull()
    // A missing or unrecognised first segment falls through to the park home route.
    val navArgument = when (pathSegments.getOrNull(0)) {
        "signin" -> DeepLinkRouter.exploreRoute()
        "signup" -> DeepLinkRouter.exploreRoute()
        "buypassestickets" -> DeepLinkRoute(
            path,
            BOTTOM_TABS.first { it.graph is ExploreGraph },
            listOf(PurchaseDestination.PurchaseListing()),
        )
        "message-center" -> {
            // Shows the message center as a side effect, then selects the park home tab without
            // pushing any route.
            MessageCenter.shared().showMessageCenter(null)
            DeepLinkRoute(
                null,
                BOTTOM_TABS.first { it.graph is ParkHomeGraph },
                emptyList(),
            )
        }
        "product" -> {
            // Any id other than the two listed gives an empty title and category.
            var (title, category) = when (productID) {
                "0" -> Pair("sufl", "Single Use Fast Lane")
                "1" -> Pair("Season Passes", "Season Passes")
                else -> {
                    Pair("", "")
                }
            }
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                listOf(
                    PurchaseDestination.PurchaseListing(),
                    PurchaseDestination.PurchaseDetail(title, category, ""),
                ),
            )
        }
        "products" ->
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                listOf(PurchaseDestination.PurchaseListing()),
            )
        "add-ons" ->
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                listOf(PurchaseDestination.PurchaseListing("Add-Ons")),
            )
        "pass-upgrade" ->
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is ParkHomeGraph },
                listOf(PurchaseDestination.UpgradePasses),
            )
        "account" ->
            DeepLinkRoute(
                null,
                BOTTOM_TABS.firstOrNull { it.graph is MoreGraph } ?: BOTTOM_TABS.last(),
                listOf(MoreDestination.MyAccountUserProfile),
            )
        "notification-preferences" ->
            DeepLinkRoute(
                null,
                BOTTOM_TABS.first { it.graph is MoreGraph },
                listOf(MoreDestination.NotificationPreferences),
            )
        "walletAdd" ->
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is WalletGraph },
                listOf(WalletDestination.ScanQrScreen(productID ?: "")),
            )
        "wallet" ->
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is WalletGraph },
                emptyList(),
            )
        "feature-product" -> {
            // Path segments collapse "//", so the scheme separator has to be restored
            val featuredDeepLink = pathSegments.drop(2).joinToString(separator = "/")
            val featuredUrl = when {
                featuredDeepLink.startsWith("http:/") || featuredDeepLink.startsWith("https:/") -> {
                    featuredDeepLink.replaceFirst(":/", "://")
                }
                else -> {
                    "https://$featuredDeepLink"
                }
            }
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is ParkHomeGraph },
                listOf(HomeDestination.ParkHome(featuredUrl)),
            )
        }
        "algolia-search" -> DeepLinkRoute(
            path,
            BOTTOM_TABS.first { it.graph is ParkHomeGraph },
            listOf(HomeDestination.AlgoliaSearch(productID.orEmpty())),
        )
        "events-shows" ->
            DeepLinkRoute(
                path,
                BOTTOM_TABS.firstOrNull { it.graph is ParkHomeGraph } ?: BOTTOM_TABS.last(),
                listOf(EventsDestination.UpcomingEventsShowsList),
            )
        "poi" -> {
            // The category is the productID text before the first "-". "restaurant-12" maps to
            // DINING. A name matching an enum entry maps to that entry, and anything else, or a
            // null productID, maps to UNKNOWN.
            val rawCategory = productID?.substringBefore(delimiter = "-")
            val catType = when (rawCategory?.uppercase()) {
                "GS" -> PoiCategoryType.GUEST_SERVICE
                "RESTAURANT" -> PoiCategoryType.DINING
                "RETAIL" -> PoiCategoryType.SHOP
                "REALITY" -> PoiCategoryType.GAME
                else -> PoiCategoryType.entries.firstOrNull { it.name == rawCategory?.uppercase() }
                    ?: PoiCategoryType.UNKNOWN
            }
            // UNKNOWN yields an empty filter list rather than filtering on an unknown value.
            val filters = when {
                catType != PoiCategoryType.UNKNOWN -> listOf(catType.value)
                else -> emptyList()
            }
            DeepLinkRoute(
                path,
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                listOf(ExploreDestination.ExploreList(filters, productID)),
            )
        }
        "park" -> {
            val parkName = pathSegments.getOrNull(1)
            // Only a path of exactly two segments opens the park selection list for that park;
            // longer paths go to the park home route.
            if (parkName != null && pathSegments.size == 2) {
                DeepLinkRoute(
                    parkName,
                    BOTTOM_TABS.first { it.graph is ParkHomeGraph },
                    listOf(HomeDestination.SelectParkList(parkId = parkName)),
                )
            } else {
                val key = pathSegments.getOrNull(2)
                DeepLinkRouter.parkHomeRoute()
            }
        }
        else -> {
            DeepLinkRouter.parkHomeRoute()
        }
    }.apply {
        // The tab is selected first and the routes are pushed on top of it in list order.
        // launchSingleTop keeps a route from being stacked again when it is already on top.
        navController.navigateBottomTabDeeplink(tab)
        routes.forEach {
            navController.navigate(it) {
                launchSingleTop = true
            }
        }
    }
}

/**
 * Splash and None have no branch here, so they never navigate. Each handled root pops everything
 * up to and including the graph's start destination, which leaves the new screen as the only
 * entry.
 */
private fun navigateToRootDestination(
    rootDestination: RootDestination,
    navController: NavHostController,
) {
    // Each root replaces the whole back stack up to and including the start destination
    when {
        // Navigates with HomeDestination.ParkHome() default arguments; no data from the ParkHome
        // root is passed along.
        rootDestination is RootDestination.ParkHome ->
            navController.navigate(HomeDestination.ParkHome()) {
                popUpTo(navController.graph.startDestinationId) {
                    inclusive = true
                }
            }

        rootDestination is RootDestination.Login ->
            navController.navigate(LoginDestination.Login()) {
                popUpTo(navController.graph.startDestinationId) {
                    inclusive = true
                }
            }

        rootDestination is RootDestination.ForceParkSelection ->
            navController.navigate(ForceParkSelectionDestination.HomeParkUpdate) {
                popUpTo(navController.graph.startDestinationId) {
                    inclusive = true
                }
            }
    }
}
