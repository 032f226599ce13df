/*
 * Registers the order summary and payment screens on a graph builder and wires their callbacks to
 * the shared NavHostController. The summary screen opens links in the home web view. The payment
 * screen either switches to the wallet tab or opens the pass summary for the bought tickets.
 */
package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.checkout.navigation.addOrderSummeryScreen
import com.alretra.android.checkout.navigation.addPaymentScreen
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.navigation.BOTTOM_TABS
import com.alretra.android.navigation.navigateToDestinationOnTabClear
import com.alretra.android.purchases.navigation.PurchaseDestination
import com.alretra.android.wallet.navigation.WalletDestination

fun NavGraphBuilder.addCheckoutGraph(navController: NavHostController) {

    // The url from the summary screen goes unchanged into HomeDestination.WebViewScreen.
    addOrderSummeryScreen(navController) { url ->
        navController.navigate(HomeDestination.WebViewScreen(url))
    }

    addPaymentScreen(
        navController,
        { fromCheckout ->
            val graph = BOTTOM_TABS.first { it.graph is WalletGraph }
            // first throws if BOTTOM_TABS holds no WalletGraph tab. Coming from checkout, the wallet
            // list refreshes to show what was bought.
            navController.navigateToDestinationOnTabClear(
                graph,
                WalletDestination.WalletList(isRefresh = fromCheckout)
            )
        },
        { tickets ->
            navController.navigate(
                route = PurchaseDestination.PassSummery(tickets),
            ) {
                // Keep the start destination on the back stack
                popUpTo(navController.graph.startDestinationId) {
                    // With inclusive false the start destination itself stays, while every entry
                    // above it is removed before PassSummery is pushed.
                    inclusive = false
                }
            }
        }
    )
}
