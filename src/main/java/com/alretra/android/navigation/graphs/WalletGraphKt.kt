/*
 * Registers the wallet screens and connects their callbacks to navigation actions on the shared
 * controller. Ticket details are serialized to JSON strings with kotlinx.serialization before they
 * are placed in destination objects, so the receiving screens get them as plain string arguments.
 * Back-style callbacks pop the stack, while login, purchase listing and web view requests push new
 * destinations on top.
 */
@file:JvmName("WalletGraphKt")

package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.landing.navigation.LoginDestination
import com.alretra.android.purchases.navigation.PurchaseDestination
import com.alretra.android.wallet.navigation.WalletDestination
import com.alretra.android.wallet.navigation.addActivatePassScreen
import com.alretra.android.wallet.navigation.addAvailablePassesAndPerkScreen
import com.alretra.android.wallet.navigation.addPassDetailScreen
import com.alretra.android.wallet.navigation.addQrScannerScreen
import com.alretra.android.wallet.navigation.addWalletListScreen
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun NavGraphBuilder.addWalletGraph(navController: NavHostController) {
    addWalletListScreen(
        navController,
        navigateToDetails = { ticketDetailsDest ->
            val data = Json.encodeToString(ticketDetailsDest)
            navController.navigate(WalletDestination.PassDetailsScreen(data))
        },
        onGoToLogin = { navController.navigate(LoginDestination.Login()) }
    )
    addPassDetailScreen(
        navController,
        { navController.popBackStack() },
        { navController.navigate(route = PurchaseDestination.PurchaseListing("Add-Ons")) },
        { ticketDetailsDest, ticketId ->
            // Both route arguments are passed JSON-encoded
            val detailsData = Json.encodeToString(ticketDetailsDest)
            // The ticket id also goes through Json, so the route holds its JSON form rather than
            // its plain toString value.
            val ticketIdVal = Json.encodeToString(ticketId)
            navController.navigate(
                WalletDestination.ActivatePassScreen(
                    detailsData, ticketIdVal
                )
            )
        },
        onLaunchUrl = { navController.navigate(HomeDestination.WebViewScreen(it)) },
    )
    // Activate pass gets no controller, only a callback that pops back to the previous entry.
    addActivatePassScreen({
        navController.popBackStack()
    })
    addAvailablePassesAndPerkScreen(navController, {
        navController.navigate(HomeDestination.WebViewScreen(it))
    })
    // The scanner's first callback pops the stack, and guest service requests open the web view on
    // top.
    addQrScannerScreen(
        navController,
        { navController.popBackStack() },
        onGuestServiceClick = { navController.navigate(HomeDestination.WebViewScreen(it)) }
    )
}
