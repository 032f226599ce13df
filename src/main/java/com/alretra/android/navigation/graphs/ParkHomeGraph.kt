/*
 * Wires the park home section into the navigation graph by registering the park home, search, park
 * picker and web view screens. Each screen gets callbacks that turn user actions into
 * navController calls. A callback either pushes a destination onto the current stack, moves to a
 * bottom tab through the shared navigation helpers, or pops back. The search screen's result
 * callback maps the returned id to an explore list category before navigating.
 */
package com.alretra.android.navigation.graphs

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.checkout.navigation.CheckoutDestination
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.events.navigation.EventsDestination
import com.alretra.android.explore.navigation.ExploreDestination
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.home.navigation.addAlgoliaSearchScreen
import com.alretra.android.home.navigation.addParkHomeScreen
import com.alretra.android.home.navigation.addSelectParkScreen
import com.alretra.android.home.navigation.addWebviewScreen
import com.alretra.android.landing.navigation.LoginDestination
import com.alretra.android.navigation.BOTTOM_TABS
import com.alretra.android.navigation.navigateBottomTab
import com.alretra.android.navigation.navigateToDestinationOnTabClear
import com.alretra.android.navigation.navigateToDestinationOrTab
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.purchases.navigation.PurchaseDestination
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.profile.presentation.favourite.model.FavouriteFilterType
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Graph whose start route is the park home destination, so other code can select the home section
 * through this object.
 */
object ParkHomeGraph : Graph() {
    /**
     * Built with its default arguments, so the home route starts from whatever state
     * HomeDestination.ParkHome defaults to.
     */
    override val route: Destination = HomeDestination.ParkHome()
}

/**
 * Must run inside a NavHost builder that uses this same navController, because every callback
 * navigates through it.
 */
fun NavGraphBuilder.addParkHomeGraph(
    navController: NavHostController,
    context: Context
) {
    // The callbacks are matched by position, not by name, so inserting or reordering one moves
    // every later lambda onto a different action.
    addParkHomeScreen(
        {
            navController.navigate(EventsDestination.EventCalendar)
        },
        {
            // Opens the Airship message center directly instead of going through navController, so
            // no back stack entry is added for it.
            MessageCenter.shared().showMessageCenter(null)
        },
        {
            // shouldReplaceStack is false here, unlike the argument-free SelectParkList call
            // further down, so the existing stack stays under the picker.
            navController.navigate(HomeDestination.SelectParkList(shouldReplaceStack = false)) {
                // Keeps a second copy of the picker off the stack when it is already on top, such
                // as after a repeated tap.
                launchSingleTop = true
            }
        },
        {
            navController.navigate(EventsDestination.UpcomingEventsShowsList)
        },
        {
            // BOTTOM_TABS.first throws NoSuchElementException when no tab holds a graph of the
            // given type, so every graph looked up here must be present in BOTTOM_TABS.
            navController.navigateToDestinationOrTab(
                BOTTOM_TABS.first { it.graph is MoreGraph },
                MoreDestination.MyAccountUserProfile
            )
        },
        {
            // Switches to the wallet tab itself rather than pushing a specific destination inside
            // it.
            navController.navigateBottomTab(BOTTOM_TABS.first { it.graph is WalletGraph })
        },
        {
            navController.navigateToDestinationOrTab(
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.DINING.value), fimsId = null)
            )
        },
        { oneShotUrl ->
            navController.navigate(HomeDestination.WebViewScreen(oneShotUrl))
        },
        {
            navController.navigate(PurchaseDestination.PurchaseDetail(type = "sufl", header = "Single Use Fast Lane", productList = ""))
        },
        {
            navController.navigate(PurchaseDestination.PurchaseListing(""))
        },
        {
            navController.navigate(HomeDestination.WebViewScreen(it))
        },
        {
            // Opens the explore list with the ride category preselected and a null fimsId, so no
            // single item is targeted.
            navController.navigateToDestinationOnTabClear(
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.RIDE.value), fimsId = null)
            )
        },
        { query ->
            navController.navigateToDestinationOnTabClear(
                BOTTOM_TABS.first { it.graph is MoreGraph },
                ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.RIDE.value), fimsId = query)
            )
        },
        {
            navController.navigateToDestinationOrTab(
                BOTTOM_TABS.first { it.graph is MoreGraph },
                MoreDestination.MyParkFavourites(filterType = FavouriteFilterType.RIDE)
            )
        },
        { query ->
            navController.navigateToDestinationOnTabClear(
                BOTTOM_TABS.first { it.graph is MoreGraph },
                ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.RIDE.value), fimsId = query)
            )
        },
        {
            navController.navigateToDestinationOrTab(
                BOTTOM_TABS.first { it.graph is MoreGraph },
                MoreDestination.MyParkFavourites(filterType = FavouriteFilterType.DINING)
            )
        },
        { query ->
            navController.navigateToDestinationOnTabClear(
                BOTTOM_TABS.first { it.graph is MoreGraph },
                ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.DINING.value), fimsId = query)
            )
        },
        { eventDetail ->
            val eventData = Json.encodeToString<EventUiModel>(eventDetail)
            // The event is first encoded to a JSON string because the destination carries it as a
            // string argument. The receiving screen needs a matching EventUiModel serializer to
            // decode it.
            navController.navigate(EventsDestination.EventDetails(eventData))
        },
        {
            navController.navigate(PurchaseDestination.PurchaseListing())
        },
        {
            navController.navigate(HomeDestination.AlgoliaSearch())
        },
        {
            navController.navigate(LoginDestination.Login())
        },
        {
            // Relies on the SelectParkList defaults and sets no single-top flag, unlike the picker
            // callback above.
            navController.navigate(HomeDestination.SelectParkList())
        },
        {
            navController.navigateToDestinationOrTab(
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                ExploreDestination.ExploreList()
            )
        },
        {
            navController.navigate(CheckoutDestination.OrderSummery)
        },
        {
            navController.navigateToDestinationOrTab(
                BOTTOM_TABS.first { it.graph is ExploreGraph },
                ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.DINING.value), fimsId = null)
            )
        },
        { query ->
            navController.navigateToDestinationOnTabClear(
                BOTTOM_TABS.first { it.graph is MoreGraph },
                ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.DINING.value), fimsId = query)
            )
        },
        {
            navController.navigate(HomeDestination.WebViewScreen(it))
        }
    )

    // These callbacks are also positional. The result callback pops the search screen before
    // routing, so the search screen does not stay beneath the explore list.
    addAlgoliaSearchScreen(
        {
            navController.popBackStack()
        },
        { fimsId ->
            navController.popBackStack()
            // Routes the search result to the explore tab by its category
            when {
                // equals with ignoreCase false makes the two "all" checks case-sensitive, while
                // the ride prefix check ignores case. For example, "ALL RIDES" fails this check
                // and does not start with "ride", so it falls to the else branch and opens the
                // show category with "ALL RIDES" as its fimsId.
                fimsId.equals("all rides", false) -> {
                    navController.navigateToDestinationOnTabClear(
                        BOTTOM_TABS.first { it.graph is ExploreGraph },
                        ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.RIDE.value), fimsId = null)
                    )
                    // Every branch ends with fimsId, so the when expression, and with it the
                    // lambda, evaluates to the unchanged id whichever branch runs.
                    fimsId
                }
                fimsId.equals("all events", false) -> {
                    navController.navigateToDestinationOnTabClear(
                        BOTTOM_TABS.first { it.graph is ExploreGraph },
                        ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.SHOW.value), fimsId = null)
                    )
                    fimsId
                }
                // The prefix test ignores case. For example, "RIDE_7" opens the ride category and
                // passes "RIDE_7" through as the fimsId.
                fimsId.startsWith("ride", true) -> {
                    navController.navigateToDestinationOnTabClear(
                        BOTTOM_TABS.first { it.graph is ExploreGraph },
                        ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.RIDE.value), fimsId = fimsId)
                    )
                    fimsId
                }
                else -> {
                    // Any other id, including an empty one, goes to the show category with the id
                    // passed through unchanged.
                    navController.navigateToDestinationOnTabClear(
                        BOTTOM_TABS.first { it.graph is ExploreGraph },
                        ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.SHOW.value), fimsId = fimsId)
                    )
                    fimsId
                }
            }
        },
        {
            navController.navigate(EventsDestination.UpcomingEventsShowsList)
        },
        { type, header, productList ->
            navController.navigate(PurchaseDestination.PurchaseDetail(type, header))
        },
        {
            navController.navigate(HomeDestination.WebViewScreen(it))
        }
    )

    // The picker and web view screens need only a back action, which pops the top entry off
    // navController's stack.
    addSelectParkScreen(
        onBack = {
            navController.popBackStack()
        }
    )

    addWebviewScreen(
        onBack = {
            navController.popBackStack()
        }
    )
}
