/*
 * Defines the wallet feature's typed navigation routes and registers a screen for each one on a
 * NavGraphBuilder. Each add function registers one destination. It reads the route's properties
 * with toRoute, builds view models scoped to a back stack entry, and wires screen callbacks either
 * to view model actions or to navController calls. Complex arguments travel as JSON text: the
 * wallet list and pass details encode a TicketDetailsDest with kotlinx.serialization, and the
 * details and passes-and-perk screens decode it before building their view model args. Routes that
 * these screens navigate to must be registered on the same graph, or navigate throws.
 */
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
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.wallet.screens.ActivateScreen
import com.alretra.android.wallet.screens.PassDetailScreen
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.serializer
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
 * Routes of the wallet graph. Each subclass is serializable, so Navigation's type-safe API can
 * turn its properties into route arguments. Fields named ticketDetailsDest hold JSON text rather
 * than objects.
 */
@Serializable
sealed class WalletDestination : Destination() {
    /**
     * addActivatePassScreen decodes both fields with String.serializer(), so each must hold a JSON
     * string literal with its quotes included, not the bare value.
     */
    @Serializable
    data class ActivatePassScreen(
        val ticketDetailsDest: String,
        val ticketId: String,
    ) : WalletDestination()

    /**
     * Both flags default to false and are copied into WalletViewModel.Args and
     * WalletPayViewModel.Args when the list is shown.
     */
    @Serializable
    data class WalletList(
        val isRefresh: Boolean = false,
        val isRefreshStoredCards: Boolean =false

    ) : WalletDestination()

    /**
     * The empty default is the "no code given" value that addQrScannerScreen tests before
     * submitting anything.
     */
    @Serializable
    data class ScanQrScreen(
        val barcode: String = "",
    ) : WalletDestination()

    /**
     * Holds the JSON of a TicketDetailsDest, decoded in addPassDetailScreen with that type's
     * serializer.
     */
    @Serializable
    data class PassDetailsScreen(
        val ticketDetailsDest: String,
    ) : WalletDestination()

    /**
     * Built either from the item chosen on the wallet list or by pass details, which sets
     * isPerksAvailable to true and fills in the selected pass, perk and type.
     */
    @Serializable
    data class AvailablePassesAndPerkScreen(
        val ticketDetailsDest: String
    ) : WalletDestination()
}

/**
 * Registers the wallet list. navigateToDetails and onGoToLogin are passed through unchanged, while
 * scanner, passes, park and back clicks are handled here through navController.
 */
internal fun NavGraphBuilder.addWalletListScreen(
    navController: NavHostController,
    navigateToDetails: (TicketDetailsDest) -> Unit,
    onGoToLogin: () -> Unit,
) {
    composable<WalletDestination.WalletList> { backStackEntry ->
        val args = backStackEntry.toRoute<WalletDestination.WalletList>()
        // Scope the view models to the park home entry when it is on the back stack.
        val parentBackStackEntry = remember(backStackEntry) {
            // getBackStackEntry throws when no matching entry is on the stack. runCatching turns
            // that into a fallback to the list's own entry, and remember keyed on the entry does
            // this lookup once per entry rather than on every recomposition.
            runCatching {
                navController.getBackStackEntry(HomeDestination.ParkHome().route)
            }.getOrDefault(backStackEntry)
        }
        // Wallet data and stored-card state come from two separate view models that share the same
        // owner entry, so both have the same lifetime.
        val walletViewModel by parentBackStackEntry.salientViewModel<WalletViewModel>(
            WalletViewModel.Args(isRefresh = args.isRefresh),
        )
        val payViewModel by parentBackStackEntry.salientViewModel<WalletPayViewModel>(
            WalletPayViewModel.Args(isRefreshStoredCards = args.isRefreshStoredCards),
        )
        val hapticFeedback = LocalHapticFeedback.current
        // Keyed on Unit, this runs each time the destination enters composition, including a
        // return from the scanner or details, but not on recomposition.
        LaunchedEffect(Unit) {
            walletViewModel.handleAction(WalletAction.OnWalletRefresh)
        }
        // The scanner is opened with an empty barcode so that it reads one itself, and a
        // long-press haptic confirms the tap. The available-passes click encodes the list's
        // TicketDetailsDest to JSON for the route.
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
                    // If SelectParkList is already on top, it is reused instead of stacked, so a
                    // repeated tap does not push a second copy.
                    launchSingleTop = true
                }
            },
            onBack = { navController.popBackStack() },
        )
    }
}

/**
 * Registers the scanner. It either submits a barcode that arrived in the route or lets
 * QRScannerScreen read one, and it pops back to the opener once a code succeeds.
 */
internal fun NavGraphBuilder.addQrScannerScreen(
    navController: NavHostController,
    onBack: () -> Unit,
    onGuestServiceClick: (String) -> Unit,
) {
    composable<WalletDestination.ScanQrScreen> { backStackEntry ->
        val args = backStackEntry.toRoute<WalletDestination.ScanQrScreen>()
        // Scoped to the scanner's own entry, so a new add flow starts each time the scanner is
        // opened and is discarded when it is popped.
        val addPassOrTicketViewModel by backStackEntry.salientViewModel<AddPassOrTicketViewModel>()
        // A non-empty barcode in the route is submitted straight to the add flow, once per
        // barcode. The wallet list opens this route with no arguments and leaves the scanner to
        // read a code.
        LaunchedEffect(args.barcode) {
            if (args.barcode.isNotEmpty()) {
                // The number is checked at the home park, which the view model looks up as it starts.
                addPassOrTicketViewModel.state.first { it.parkCode.isNotEmpty() }
                // first suspends until a state with a non-empty parkCode is emitted. If none
                // arrives, nothing is submitted, and the effect is cancelled when the destination
                // leaves composition.
                addPassOrTicketViewModel.onAction(AddPassOrTicketAction.OnSubmit(args.barcode))
            }
        }
        // Kept beside the add view model so that both can be reset together on success.
        val verifyPassViewModel by backStackEntry.salientViewModel<VerifyPassViewModel>()
        Screen(
            modifier = Modifier.fillMaxSize(),
        ) {
            // On success, both view models' stored barcodes are cleared before popping the scanner
            // off the stack. Try again is handled only by the add view model.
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

/**
 * Registers pass details. Perk clicks stay inside the wallet graph, while explore, activate, URL
 * and back callbacks are handed to the caller.
 */
internal fun NavGraphBuilder.addPassDetailScreen(
    navController: NavHostController,
    onBack: () -> Unit,
    onExploreMorePassAddonsClick: () -> Unit,
    onActivatePassClick: (String, String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    // Both analytics values are computed once, when the graph is built, rather than on each
    // composition.
    val name = ScreenName.PassPerkDetail.value
    // simpleName gives "PassDetailsScreen" here, taken from the route class by reflection, whereas
    // the activate screen hard-codes its name.
    val screenClass = WalletDestination.PassDetailsScreen::class.simpleName
    composable<WalletDestination.PassDetailsScreen> { backStackEntry ->
        TrackScreen(name, screenClass)
        val args = backStackEntry.toRoute<WalletDestination.PassDetailsScreen>()
        // The route string must be JSON written by TicketDetailsDest.serializer(), as the wallet
        // list and the perk click produce it.
        val ticketDetailViewModel by backStackEntry.salientViewModel<TicketDetailsViewModel>(
            TicketDetailsViewModel.Args(
                ticketDetailsDest = Json.decodeFromString(
                    com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest.serializer(),
                    args.ticketDetailsDest,
                ),
            ),
        )
        val editPassHolderViewModel by backStackEntry.salientViewModel<EditPassHolderViewModel>()
        // A perk click opens passes and perks with a fresh TicketDetailsDest marking perks
        // available. Removal is two-step: OnRemoveTicket shows the prompt, then either
        // OnConfirmRemoveTicket or DismissDeletePopup follows.
        PassDetailScreen(
            editPassHolderViewModel = editPassHolderViewModel,
            ticketDetailsViewModel = ticketDetailViewModel,
            onBack = { onBack() },
            onPassPerkClick = { passId, perkId, type ->
                navController.navigate(
                    WalletDestination.AvailablePassesAndPerkScreen(
                        Json.encodeToString(
                            TicketDetailsDest.serializer(),
                            TicketDetailsDest(
                                isPerksAvailable = true,
                                selectedTicketId = passId,
                                selectedPerkId = perkId,
                                selectedTicketType = type,
                            ),
                        ),
                    ),
                )
            },
            onRemoveTicketClickHandle = { ticketDetailViewModel.onViewAction(TicketDetailsAction.OnRemoveTicket(it)) },
            onConfirm = {
                ticketDetailViewModel.onViewAction(TicketDetailsAction.OnConfirmRemoveTicket)
            },
            onDeleteDialogDismiss = {
                ticketDetailViewModel.onViewAction(TicketDetailsAction.DismissDeletePopup)
            },
            onExploreMorePassAddonsClick = onExploreMorePassAddonsClick,
            onActivatePassClick = onActivatePassClick,
            onLaunchUrl = onLaunchUrl,
            onCopyBarcodeClick = { ticketDetailViewModel.onViewAction(TicketDetailsAction.OnCopyBarcode(it)) },
        )
    }
}

/**
 * Registers the activate-pass form. The caller supplies only the back handler, and every field
 * edit goes to ActivatePassViewModel.
 */
internal fun NavGraphBuilder.addActivatePassScreen(
    onBack: () -> Unit,
) {
    // Analytics values are fixed when the graph is built. The class name is given as a literal
    // here rather than read by reflection.
    val name = ScreenName.ActivatePass.value
    val screenClass = "ActivatePassScreen"
    composable<WalletDestination.ActivatePassScreen> { backStackEntry ->
        TrackScreen(name, screenClass)
        // Both route values are decoded from JSON before they reach the view model, as the
        // ActivatePassScreen route notes describe.
        val args = backStackEntry.toRoute<WalletDestination.ActivatePassScreen>()
        // Route arguments hold JSON-encoded strings.
        val ticketDetailViewModel by backStackEntry.salientViewModel<ActivatePassViewModel>(
            ActivatePassViewModel.Args(
                ticketDetailsDest = Json.decodeFromString(String.serializer(), args.ticketDetailsDest),
                ticketId = Json.decodeFromString(String.serializer(), args.ticketId),
            ),
        )
        // Each callback maps to exactly one ActivatePassHolderAction. The date picker, state
        // dialog and success dialog each have a show action paired with a hide action.
        ActivateScreen(
            activatePassViewModel = ticketDetailViewModel,
            onBack = { onBack() },
            onDateOfBirthValueChange = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnDateOfBirthEntered(it)) },
            onUpdateDetailsClick = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnEditPassSubmit) },
            onDatePickerDismiss = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnHideDatePickerDialog) },
            onCloseSuccessDialogClick = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnHideSuccessDialog) },
            onDOBSelectionClick = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnShowDatePickerDialog) },
            onDismissStateDialog = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnHideStateDialog) },
            onStateIconClick = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnShowStateDialog) },
            onFirstNameUpdate = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnFirstNameEntered(it)) },
            onLastNameUpdate = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnLastNameEntered(it)) },
            onEmailIdUpdate = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnEmailEntered(it)) },
            onMobileNumberChange = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnMobileNumberEntered(it)) },
            onCountryClick = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnCountrySelected(it)) },
            onStreetAddressChange = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnStreetAddressEntered(it)) },
            onCityUpdate = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnCityEntered(it)) },
            onStateUpdate = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnStateEntered(it)) },
            onZipCodeChange = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnZipCodeEntered(it)) },
            onImageCaptured = { ticketDetailViewModel.handleAction(ActivatePassHolderAction.OnImageCaptured(it)) },
        )
    }
}

/**
 * Registers passes and perks. It decodes the same TicketDetailsDest JSON as pass details, but
 * builds its own TicketDetailsViewModel scoped to this entry.
 */
internal fun NavGraphBuilder.addAvailablePassesAndPerkScreen(
    navController: NavHostController,
    onLaunchUrl: (String) -> Unit,
) {
    composable<WalletDestination.AvailablePassesAndPerkScreen> { backStackEntry ->
        val args = backStackEntry.toRoute<WalletDestination.AvailablePassesAndPerkScreen>()
        // This instance is separate from the one on the details screen even when both use the same
        // dest, because each is tied to a different back stack entry.
        val ticketDetailViewModel by backStackEntry.salientViewModel<TicketDetailsViewModel>(
            TicketDetailsViewModel.Args(
                ticketDetailsDest = Json.decodeFromString(
                    com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest.serializer(),
                    args.ticketDetailsDest,
                ),
            ),
        )
        // Back pops this route directly with navController instead of calling a caller-supplied
        // handler, returning to the list or details screen that opened it.
        PassesAndPerkViewScreen(
            ticketDetailsViewModel = ticketDetailViewModel,
            onBackClick = {
                navController.popBackStack()
            },
            onLaunchUrl = onLaunchUrl,
        )
    }
}
