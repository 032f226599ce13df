/*
 * Registers the purchase-flow screens in a navigation graph, gives each one the shared
 * NavHostController, and wires their outward callbacks to destinations in other features. Web-view
 * requests from the detail and compare screens push a HomeDestination.WebViewScreen. The pass info
 * screen gets two exits: one resets the back stack so park home is the root, and the other
 * switches to the wallet tab. Screens registered without callbacks get only the controller.
 */
@file:JvmName("PurchaseGraphKt")

package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.navigation.BOTTOM_TABS
import com.alretra.android.navigation.navigateToDestinationOnTabClear
import com.alretra.android.purchases.navigation.addCompareSeasonScreen
import com.alretra.android.purchases.navigation.addPassInfoScreen
import com.alretra.android.purchases.navigation.addPassInformation
import com.alretra.android.purchases.navigation.addPurchaseDetailScreen
import com.alretra.android.purchases.navigation.addPurchaseDetailScreenForSeasonPasses
import com.alretra.android.purchases.navigation.addPurchaseListingScreen
import com.alretra.android.purchases.navigation.addUpgradeDailyTicketListingScreen
import com.alretra.android.purchases.navigation.addUpgradePassScreen
import com.alretra.android.wallet.navigation.WalletDestination

fun NavGraphBuilder.addPurchaseGraph(navController: NavHostController) {
    addPurchaseListingScreen( navController )
    // The detail, season-pass detail and compare screens each get the same lambda, which pushes
    // the web view on top of the current stack without popping anything.
    addPurchaseDetailScreen(navController,
        openWebView = { navController.navigate(HomeDestination.WebViewScreen(it)) }
    )
    addPurchaseDetailScreenForSeasonPasses(navController,
    openWebView = { navController.navigate(HomeDestination.WebViewScreen(it)) })
    addCompareSeasonScreen(navController,
        openWebView = { navController.navigate(HomeDestination.WebViewScreen(it)) }
    )
    addUpgradePassScreen( navController)
    addUpgradeDailyTicketListingScreen( navController)
    addPassInformation( navController)
    addPassInfoScreen(navController,
        {
            // Clear everything up to and including the start destination so park home becomes the root
            navController.navigate(route = HomeDestination.ParkHome()) {
                // The start destination id is read when the lambda runs, so it matches whatever
                // graph the controller holds at that moment.
                navController.graph.startDestinationId.let { startDest ->
                    popUpTo(startDest) { inclusive = true }
                }
            }
        },
        {
            // first throws NoSuchElementException if no entry in BOTTOM_TABS has WalletGraph as
            // its graph, so the wallet tab must stay in that list.
            val walletDestination = BOTTOM_TABS.first { it.graph is WalletGraph }
            // The wallet tab is opened with a refresh once the pass is bought, which is the only
            // difference from the tab's default root route.
            navController.navigateToDestinationOnTabClear(
                bottomTab = walletDestination, destinationRoute = WalletDestination.WalletList(
                    isRefresh = true
                )
            )
        })
}
