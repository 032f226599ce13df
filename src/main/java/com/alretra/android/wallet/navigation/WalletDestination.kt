package com.alretra.android.wallet.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.wallet.screens.PassesAndPerkViewScreen
import com.alretra.android.wallet.screens.WalletHomeScreen
import com.alretra.android.wallet.screens.scanner.QRScannerScreen
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.presentation.model.WalletAction
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Each subclass is also marked Serializable, so every wallet destination and its arguments can be
 * encoded as a navigation route.
 */
@Serializable
sealed class WalletDestination : Destination() {
    @Serializable
    data class ActivatePassScreen(
        val ticketDetailsDest: String,
        val ticketId: String,
    ) : WalletDestination()

    /**
     * Both flags default to false, so a plain WalletList() carries no refresh request.
     */
    @Serializable
    data class WalletList(
        val isRefresh: Boolean = false,
        val isRefreshStoredCards: Boolean =false

    ) : WalletDestination()

    @Serializable
    data class ScanQrScreen(
        val barcode: String = "",
    ) : WalletDestination()

    @Serializable
    data class PassDetailsScreen(
        val ticketDetailsDest: String,
    ) : WalletDestination()

    @Serializable
    data class AvailablePassesAndPerkScreen(
        val ticketDetailsDest: String
    ) : WalletDestination()
}

internal fun NavGraphBuilder.addWalletListScreen(
    navController: NavHostController,
    navigateToDetails: (TicketDetailsDest) -> Unit,
    onGoToLogin: () -> Unit,
) {
    composable<WalletDestination.WalletList> { backStackEntry ->
        val args = backStackEntry.toRoute<WalletDestination.WalletList>()
        // Scope the view models to the park home entry when it is on the back stack.
        val parentBackStackEntry = remember(backStackEntry) {
            // getBackStackEntry throws when the park home route is not on the back stack. The
            // failure then falls back to this entry, so both view models live and die with the
            // wallet list instead of with park home.
            runCatching {
                navController.getBackStackEntry(HomeDestination.ParkHome().route)
            }.getOrDefault(backStackEntry)
        }
        val walletViewModel by parentBackStackEntry.salientViewModel<WalletViewModel>(
            WalletViewModel.Args(isRefresh = args.isRefresh),
        )
        val payViewModel by parentBackStackEntry.salientViewModel<WalletPayViewModel>(
            WalletPayViewModel.Args(isRefreshStoredCards = args.isRefreshStoredCards),
        )
        val hapticFeedback = LocalHapticFeedback.current
        // Keyed on Unit, so the refresh runs each time this destination enters composition,
        // including on return from a screen pushed above it, but not on every recomposition.
        LaunchedEffect(Unit) {
            walletViewModel.handleAction(WalletAction.OnWalletRefresh)
        }
        WalletHomeScreen(
            walletViewModel = walletViewModel,
            onQrCodeScan = {
                navController.navigate(WalletDestination.ScanQrScreen())
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            },
            onGoToLogin = onGoToLogin,
            passDetailsClick = navigateToDetails,
            onAvailablePassesClick = {
                navController.navigate(
                    WalletDestination.AvailablePassesAndPerkScreen(
                        Json.encodeToString(TicketDetailsDest.serializer(), it),
                    ),
                )
            },
            payViewModel = payViewModel,
            onChangePark = {
                navController.navigate(HomeDestination.SelectParkList(false)) {
                    // launchSingleTop stops repeated taps from stacking a second park list when
                    // one is already on top.
                    launchSingleTop = true
                }
            },
            onBack = { navController.popBackStack() },
        )
    }
}

internal fun NavGraphBuilder.addQrScannerScreen(
    navController: NavHostController,
    onBack: () -> Unit,
    onGuestServiceClick: (String) -> Unit,
) {
    composable<WalletDestination.ScanQrScreen> { backStackEntry ->
        val args = backStackEntry.toRoute<WalletDestination.ScanQrScreen>()
        // Scoped to this scanner entry, so add and verify state is dropped once the entry leaves
        // the back stack.
        val addPassOrTicketViewModel by backStackEntry.salientViewModel<AddPassOrTicketViewModel>()
        // A non-empty barcode in the route is submitted straight to the add flow, once per
        // barcode. The wallet list opens this route with no arguments and leaves the scanner to
        // read a code.
        LaunchedEffect(args.barcode) {
            if (args.barcode.isNotEmpty()) {
                addPassOrTicketViewModel.onAction(AddPassOrTicketAction.OnSubmit(args.barcode))
            }
        }
        val verifyPassViewModel by backStackEntry.salientViewModel<VerifyPassViewModel>()
        Screen(
            modifier = Modifier.fillMaxSize(),
        ) {
            QRScannerScreen(
                verifyPassViewModel = verifyPassViewModel,
                viewModel = addPassOrTicketViewModel,
                onCloseScannerClick = { onBack() },
                onBarcodeSuccess = {
                    addPassOrTicketViewModel.onAction(AddPassOrTicketAction.OnResetBarcode)
                    verifyPassViewModel.onAction(VerifyPassAction.OnResetBarcode)
                    navController.popBackStack()
                },
                onTryAgain = { addPassOrTicketViewModel.onAction(AddPassOrTicketAction.OnTryAgain) },
                onGuestServiceClick = onGuestServiceClick,
            )
        }
    }
}

internal fun NavGraphBuilder.addAvailablePassesAndPerkScreen(
    navController: NavHostController,
    onLaunchUrl: (String) -> Unit,
) {
    composable<WalletDestination.AvailablePassesAndPerkScreen> { backStackEntry ->
        val args = backStackEntry.toRoute<WalletDestination.AvailablePassesAndPerkScreen>()
        val ticketDetailViewModel by backStackEntry.salientViewModel<TicketDetailsViewModel>(
            TicketDetailsViewModel.Args(
                ticketDetailsDest = Json.decodeFromString(
                    com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest.serializer(),
                    args.ticketDetailsDest,
                ),
            ),
        )
        PassesAndPerkViewScreen(
            ticketDetailsViewModel = ticketDetailViewModel,
            onBackClick = {
                navController.popBackStack()
            },
            onLaunchUrl = onLaunchUrl,
        )
    }
}
