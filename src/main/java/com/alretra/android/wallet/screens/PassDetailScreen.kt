/*
 * Shows the passes of one type in a horizontal pager, one scrollable page per ticket, built from
 * TicketDetailsViewModel's state, with EditPassHolderViewModel driving the holder edit sheet. The
 * ticket view model keeps a selected ticket id: the pager first scrolls to it and then reports
 * each page it lands on, and the Google Wallet sheet uses it to pick the ticket to add. Some taps
 * become view model actions here, others go out through callbacks. Effects react to state: a
 * wallet item is saved to Google Wallet, a canGoBack flag leaves the screen, and share events are
 * collected while the screen is shown.
 */
package com.alretra.android.wallet.screens

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.ConfirmationBottomSheetDialog
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.SecondaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.wallet.R
import com.alretra.android.wallet.component.brushForLabel
import com.alretra.android.wallet.component.createQrBitmap
import com.alretra.android.wallet.screens.dialogs.EditPassHolderBottomSheet
import com.alretra.android.wallet.screens.dialogs.GeneratePassBottomSheet
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.service.model.AndroidWalletItem
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction
import com.google.android.gms.pay.Pay

/**
 * A pass's details: the passes of the chosen type side by side, each with its QR code (a tap copies
 * the code), its perks, activation of a season pass, the holder's details, add-ons, sharing, a Google
 * Wallet pass and removal.
 */
@Composable
internal fun PassDetailScreen(
    editPassHolderViewModel: EditPassHolderViewModel,
    ticketDetailsViewModel: TicketDetailsViewModel,
    onBack: () -> Unit,
    onPassPerkClick: (String, String, String) -> Unit,
    onRemoveTicketClickHandle: (Ticket) -> Unit,
    onConfirm: () -> Unit,
    onDeleteDialogDismiss: () -> Unit,
    onExploreMorePassAddonsClick: () -> Unit,
    onActivatePassClick: (String, String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    onCopyBarcodeClick: (String) -> Unit,
) {
    // Kept as a State rather than a value because the title bar reads it; tickets is taken from it
    // on each recomposition.
    val state = ticketDetailsViewModel.state.rememberStateWithLifecycle()
    val editState by editPassHolderViewModel.state.rememberStateWithLifecycle()
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val tickets = state.value.tickets
    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    // The view model's share events open the system's share sheet.
    LaunchedEffect(Unit) {
        ticketDetailsViewModel.events.collect { passDetailShareEvent(context, it) }
    }
    if (state.value.showAddPassDialog) {
        // The submit button is disabled while a wallet request runs. Submit finds the selected
        // ticket's position in the list, so the third ticket gives 2, and sends it with the
        // context.
        GeneratePassBottomSheet(
            enabled = !state.value.isGoogleWalletLoading,
            onSubmitClick = {
                val index = tickets.indexOfFirst { it.id == state.value.selectedTicketId }
                ticketDetailsViewModel.onViewAction(TicketDetailsAction.AddToWallet(index, context))
            },
            onDismiss = { ticketDetailsViewModel.onViewAction(TicketDetailsAction.OnShowAddPassDialog(false)) },
        )
    }
    // The pass the wallet-pass service made is handed on to Google Wallet, and the sheet closes.
    LaunchedEffect(state.value.deviceWalletItem) {
        (state.value.deviceWalletItem as? AndroidWalletItem)?.let {
            // savePasses needs an Activity, so the composition's context is cast to one.
            Pay.getClient(context as Activity).savePasses(it.jsonBody, context, 1)
            ticketDetailsViewModel.onViewAction(TicketDetailsAction.OnShowAddPassDialog(false))
        }
    }
    if (state.value.showDeletePopup) {
        // Shown while the state asks for removal confirmation; confirming and dismissing both go
        // back to the caller.
        ConfirmationBottomSheetDialog(
            title = stringResource(R.string.remove_pass),
            description = stringResource(R.string.remove_pass_confirmation),
            onDismiss = onDeleteDialogDismiss,
            onOkClick = onConfirm,
        )
    }
    if (editState.isVisible) {
        // The edit sheet draws from its own view model, and its date of birth and dismiss events
        // go straight back to it as actions.
        EditPassHolderBottomSheet(
            viewModel = editPassHolderViewModel,
            onDateOfBirthEntered = { editPassHolderViewModel.onViewAction(EditPassHolderAction.OnDateOfBirthEntered(it)) },
            onDismiss = { editPassHolderViewModel.onViewAction(EditPassHolderAction.HideEditPassDialog) },
        )
    }
    // A removed last pass leaves nothing to show.
    LaunchedEffect(state.value.canGoBack) {
        // The effect also runs at first composition, so the flag must be checked; it runs again
        // each time canGoBack changes.
        if (state.value.canGoBack) onBack()
    }

    Screen(
        modifier = Modifier.fillMaxSize(),
        snackState = state.value.error,
        topBar = {
            AppToolbar(
                navigationIcon = { RoundedBackButton(onBackPressed = onBack) },
                title = { passDetailScreenTitleBar(state) },
                scrollBehavior = scrollBehavior,
            )
        },
        scrollBehavior = scrollBehavior,
    ) {
        // The page count is read from the current ticket list whenever the pager asks, so pages
        // follow the list as it grows or shrinks.
        val pagerState = rememberPagerState { tickets.size }
        // The pager opens on the pass chosen in the wallet.
        LaunchedEffect(tickets.size) {
            val index = tickets.indexOfFirst { it.id == state.value.selectedTicketId }
            // Page 0 needs no scroll, and -1, when no ticket matches, leaves the pager on the
            // first page; a selected fourth ticket gives index 3 and scrolls there. Keying on the
            // list size makes this run again once tickets arrive.
            if (index > 0) pagerState.scrollToPage(index)
        }
        LaunchedEffect(pagerState.currentPage, tickets.size) {
            // Reports the ticket on the current page so the selected id follows swipes; getOrNull
            // skips the report when the list is empty or shorter than the page index.
            tickets.getOrNull(pagerState.currentPage)?.let {
                ticketDetailsViewModel.onViewAction(TicketDetailsAction.OnTicketItemChange(it.id))
            }
        }
        // Each page gets its ticket and the whole state. Holder editing opens the edit sheet keyed
        // by the ticket's barcode, sharing passes whether the ticket is a season pass, and the
        // wallet button only opens the sheet, whose submit does the adding.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            passDetailItem(
                ticket = tickets[page],
                state = state.value,
                onPassPerkClick = onPassPerkClick,
                onRemoveTicketClickHandle = onRemoveTicketClickHandle,
                onManageInfo = {
                    editPassHolderViewModel.onViewAction(EditPassHolderAction.ShowEditPassDialog(it.barcode))
                },
                onExploreMorePassAddonsClick = onExploreMorePassAddonsClick,
                onActivatePassClick = onActivatePassClick,
                // The number goes to the clipboard, then the view model confirms the copy.
                onCopyBarcodeClick = { CopyToClipboardAction(scope, onCopyBarcodeClick, AnnotatedString(it), clipboard)() },
                onShare = { ticketDetailsViewModel.onViewAction(TicketDetailsAction.OnShare(it.isSeasonPass, it)) },
                onAddToWallet = { ticketDetailsViewModel.onViewAction(TicketDetailsAction.OnShowAddPassDialog(true)) },
            )
        }
    }
}

/**
 * Reads the title from the State inside the toolbar slot, like the activation screen's title.
 */
@Composable
internal fun passDetailScreenTitleBar(uiState: State<TicketDetailsState>) {
    Text(uiState.value.toolbarTitle, style = AlreTraTheme.typography.headlineLarge)
}

@Composable
private fun passDetailItem(
    ticket: Ticket,
    state: TicketDetailsState,
    onPassPerkClick: (String, String, String) -> Unit,
    onRemoveTicketClickHandle: (Ticket) -> Unit,
    onManageInfo: (Ticket) -> Unit,
    onExploreMorePassAddonsClick: () -> Unit,
    onActivatePassClick: (String, String) -> Unit,
    onCopyBarcodeClick: (String) -> Unit,
    onShare: (Ticket) -> Unit,
    onAddToWallet: () -> Unit,
) {
    // The QR bitmap is rebuilt only when this ticket's barcode changes; when it comes back null,
    // no image is drawn, but the barcode text below still is.
    val barcodeBitmap = remember(ticket.barcode) { createQrBitmap(ticket.barcode) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Dimens.Size16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Prefers cleanText and falls back to the ticket name when that is empty, always
        // upper-cased; the background brush depends on the season pass type's label, which is null
        // for tickets without a type.
        Text(
            text = ticket.cleanText.ifEmpty { ticket.name }.uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .background(brushForLabel(ticket.seasonPassType?.label))
                .padding(Dimens.Size8dp),
            style = MaterialTheme.typography.titleMedium.copy(color = AlreTraTheme.colorScheme.onPrimary),
        )
        VerticalSpacer(Dimens.Size16dp)
        // The holder line and its spacer appear only when a holder name is set.
        if (ticket.seasonPassHolderName.isNotEmpty()) {
            Text(text = ticket.seasonPassHolderName, style = MaterialTheme.typography.labelLarge)
            VerticalSpacer(Dimens.Size8dp)
        }
        barcodeBitmap?.let {
            // A square image at 60% of the width; tapping it copies the barcode, just as tapping
            // the number below does.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = ticket.barcode,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .aspectRatio(1f)
                    .clickable { onCopyBarcodeClick(ticket.barcode) },
            )
        }
        Text(
            text = ticket.barcode,
            modifier = Modifier.clickable { onCopyBarcodeClick(ticket.barcode) },
            style = MaterialTheme.typography.labelSmall,
        )
        VerticalSpacer(Dimens.Size16dp)
        // Activation is offered only for season passes not yet activated, and sends the barcode
        // and the ticket id.
        if (ticket.isSeasonPass && !ticket.isSeasonPassActivated) {
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onActivatePassClick(ticket.barcode, ticket.id) },
            ) {
                renderActivatePassButtonText()
            }
            VerticalSpacer(Dimens.Size8dp)
        }
        // state.perks covers every pass on the screen, so each page keeps only the perks whose
        // barcode matches its own ticket; with none, the heading is left out too.
        val perks = state.perks.filter { it.barcode == ticket.barcode }
        if (perks.isNotEmpty()) {
            Text(
                text = stringResource(R.string.wallet_label_perks),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleMedium,
            )
            // A perk tap sends the ticket id, the perk id and the ticket type.
            perks.forEach { perk ->
                Text(
                    text = perk.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPassPerkClick(ticket.id, perk.id, ticket.type) }
                        .padding(vertical = Dimens.Size8dp),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            VerticalSpacer(Dimens.Size8dp)
        }
        // Only season passes have a holder to edit.
        if (ticket.isSeasonPass) {
            SecondaryButton(
                text = stringResource(R.string.edit_pass_holder_title),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onManageInfo(ticket) },
            )
            VerticalSpacer(Dimens.Size8dp)
        }
        // The remaining buttons show on every page, whatever the ticket type.
        SecondaryButton(
            text = stringResource(R.string.pass_add_ons),
            modifier = Modifier.fillMaxWidth(),
            onClick = onExploreMorePassAddonsClick,
        )
        VerticalSpacer(Dimens.Size8dp)
        SecondaryButton(
            text = stringResource(R.string.share),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onShare(ticket) },
        )
        VerticalSpacer(Dimens.Size8dp)
        SecondaryButton(
            text = stringResource(R.string.add_to_google_wallet),
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddToWallet,
        )
        VerticalSpacer(Dimens.Size8dp)
        SecondaryButton(
            text = stringResource(R.string.remove_pass),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onRemoveTicketClickHandle(ticket) },
        )
    }
}
