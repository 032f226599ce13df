package com.alretra.android.wallet.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.wallet.screens.ActivateScreen
import com.alretra.android.wallet.screens.PassDetailScreen
import com.alretra.android.wallet.screens.PassesAndPerkViewScreen
import com.alretra.android.wallet.screens.WalletHomeScreen
import com.alretra.android.wallet.screens.scanner.QRScannerScreen
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderAction
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal fun NavGraphBuilder.addPassDetailScreen(
    navController: NavHostController,
    onBack: () -> Unit,
    onExploreMorePassAddonsClick: () -> Unit,
    onActivatePassClick: (String, String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    // Name and class are read once when the graph is built, not on every recomposition of the
    // entry.
    val name = ScreenName.PassPerkDetail.value
    val screenClass = WalletDestination.PassDetailsScreen::class.simpleName
    composable<WalletDestination.PassDetailsScreen> { backStackEntry ->
        TrackScreen(name, screenClass)
        val args = backStackEntry.toRoute<WalletDestination.PassDetailsScreen>()
        val ticketDetailViewModel by backStackEntry.salientViewModel<TicketDetailsViewModel>(
            TicketDetailsViewModel.Args(
                ticketDetailsDest = Json.decodeFromString(
                    com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest.serializer(),
                    args.ticketDetailsDest,
                ),
            ),
        )
        // Also scoped to this entry, so edits made from one pass detail screen do not carry over
        // to another.
        val editPassHolderViewModel by backStackEntry.salientViewModel<EditPassHolderViewModel>()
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
                                purchasePass = true,
                                passId = passId,
                                perkId = perkId,
                                type = type,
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

internal fun NavGraphBuilder.addActivatePassScreen(
    onBack: () -> Unit,
) {
    val name = ScreenName.ActivatePass.value
    val screenClass = "ActivatePassScreen"
    composable<WalletDestination.ActivatePassScreen> { backStackEntry ->
        TrackScreen(name, screenClass)
        val args = backStackEntry.toRoute<WalletDestination.ActivatePassScreen>()
        // Route arguments hold JSON-encoded strings.
        val ticketDetailViewModel by backStackEntry.salientViewModel<ActivatePassViewModel>(
            ActivatePassViewModel.Args(
                ticketDetailsDest = Json.decodeFromString(String.serializer(), args.ticketDetailsDest),
                ticketId = Json.decodeFromString(String.serializer(), args.ticketId),
            ),
        )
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
