/*
 * Declares the I-want-to route, registers it with empty content, and maps each menu item type to
 * the destination that opens it, taking app state into account where the target depends on it. The
 * mapping returns null only for chat when the app state has no contact link.
 */
package com.alretra.android.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.alretra.android.core.ui.components.menu.MenuType
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.events.navigation.EventsDestination
import com.alretra.android.explore.navigation.ExploreDestination
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.purchases.navigation.PurchaseDestination
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.ui.presentation.app.model.AppState
import kotlinx.serialization.Serializable

@Serializable
sealed class IWantToDestination : Destination() {
    /**
     * The area has one route, and it takes no arguments.
     */
    @Serializable data object IWantTo : IWantToDestination()
}

fun NavGraphBuilder.addIWantTtoScreen(navController: NavHostController) {
    // The content lambda is empty, so this route draws nothing; it is registered with plain
    // composable, without screen tracking.
    composable<IWantToDestination.IWantTo> { }
}

/**
 * Where an I-want-to menu item leads: the same destinations the park home opens for these tasks;
 * Chat with us opens the park's Contact Us link, when it has one; AR games opens the park's games.
 */
fun MenuType.toDestination(state: AppState): Destination? = when (this) {
    MenuType.BUY_TICKETS -> PurchaseDestination.PurchaseListing()
    // Explore opens with a one-item tab list holding the category value; the shop, ride and game
    // items use the same pattern.
    MenuType.ORDER_FOOD -> ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.DINING.value))
    MenuType.FIND_EVENT_AND_SHOWS -> EventsDestination.UpcomingEventsShowsList
    MenuType.FIND_SHOP -> ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.SHOP.value))
    MenuType.FIND_PARKING_SPOT -> MoreDestination.FindMyParking
    MenuType.CHECK_WAIT_TIME -> ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.RIDE.value))
    // Uses the second element of the contactUs pair as the web view url; when contactUs is null
    // the result is null, and callers must handle that.
    MenuType.CHAT_WITH_US -> state.contactUs?.let { HomeDestination.WebViewScreen(it.second) }
    MenuType.AR_GAMES -> ExploreDestination.ExploreList(selectedTab = listOf(PoiCategoryType.GAME.value))
}
