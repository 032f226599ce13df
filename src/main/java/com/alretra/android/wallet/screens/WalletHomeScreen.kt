/*
 * Draws the wallet home screen from the state of WalletViewModel. A guest sees only the empty
 * screen with a sign-in button. A signed-in user gets the update banner and a tab row. Under the
 * tabs sits the Pay tab, a centred loader, or the passes and tickets list with a scan button laid
 * over its bottom. Taps and list events become WalletAction values for
 * walletViewModel.handleAction, while web view updates from the Pay tab go to payViewModel as
 * WalletPayAction.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.components.ContentLoader
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.TabRowScroller
import com.alretra.android.core.ui.components.TopToolbar
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.wallet.R
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.presentation.model.WalletAction
import com.alretra.kmp.wallet.presentation.model.WalletState
import com.alretra.kmp.wallet.presentation.model.WalletTabs

/**
 * The wallet tab: the passes and tickets list and the Pay tab (saved cards), under the update
 * banner. A guest is offered sign-in instead of the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WalletHomeScreen(
    walletViewModel: WalletViewModel,
    onQrCodeScan: () -> Unit,
    passDetailsClick: (TicketDetailsDest) -> Unit,
    onAvailablePassesClick: (TicketDetailsDest) -> Unit,
    payViewModel: WalletPayViewModel,
    onGoToLogin: () -> Unit,
    onChangePark: () -> Unit,
    onBack: () -> Unit,
) {
    val state = walletViewModel.state.rememberStateWithLifecycle()
    // The same scroll behavior goes to Screen and to the toolbar, so both work from one scroll
    // state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Screen(
        snackState = state.value.error,
        topBar = { topBarContent(scrollBehavior, state) },
        scrollBehavior = scrollBehavior,
    ) {
        walletHomeScreenContent(
            onQrCodeScan, state, payViewModel, passDetailsClick, onAvailablePassesClick, walletViewModel, onGoToLogin,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun topBarContent(scrollBehavior: TopAppBarScrollBehavior, state: State<WalletState>) {
    TopToolbar(
        title = { walletHeader(state) },
        scrollBehavior = scrollBehavior,
    )
}

@Composable
internal fun walletHeader(uiState: State<WalletState>) {
    // An empty toolbarTitle falls back to the tab_wallet string, so the bar never shows a blank
    // title.
    Text(text = uiState.value.toolbarTitle.ifEmpty { stringResource(R.string.tab_wallet) })
}

/**
 * walletState is read once per composition, and the lambdas below capture that snapshot, so
 * onPayTabBack and onTicketClick use the tab list, filter and perks as they stood when last
 * composed.
 */
@Composable
internal fun BoxScope.walletHomeScreenContent(
    onQrCodeScan: () -> Unit,
    state: State<WalletState>,
    payViewModel: WalletPayViewModel,
    passDetailsClick: (TicketDetailsDest) -> Unit,
    onAvailablePassesClick: (TicketDetailsDest) -> Unit,
    walletViewModel: WalletViewModel,
    onGoToLogin: () -> Unit,
) {
    val walletState = state.value
    // For a guest the function returns here, so no banner, tabs or list are composed.
    if (!walletState.isLoggedIn) {
        WalletEmptyScreen(onButtonClick = onGoToLogin, showButton = true)
        return
    }
    Column(modifier = Modifier.fillMaxSize()) {
        WalletUpdateBanner(updateStatus = walletState.updateStatus)
        // Passing 0 makes the first tab the selection while state has none. A tap hands on the tab
        // name with its position: with tabs A and B, a tap on B sends OnTabSelected(B, 1).
        tabItems(walletState.tabs.tabList, 0, walletState) { tab, index ->
            walletViewModel.handleAction(WalletAction.OnTabSelected(tab, index))
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The Pay tab is found by comparing display strings, not indexes, so tabList entries
            // must use the same localized text that getLocalizedDisplayValue returns.
            val payTab = WalletTabs.PAY.getLocalizedDisplayValue(WalletTabs.PAY.tabsText)
            if (walletState.tabs.selectedTab == payTab) {
                // Going back from Pay selects the first entry of tabList with the
                // passes-and-tickets index; first() needs a non-empty list.
                PayTab(
                    walletPayViewModel = payViewModel,
                    onWebViewStatusUpdated = { payViewModel.handleAction(WalletPayAction.OnWebViewStateUpdated(it)) },
                    onPayTabBack = {
                        walletViewModel.handleAction(
                            WalletAction.OnTabSelected(walletState.tabs.tabList.first(), WalletTabs.PASSES_AND_TICKETS.tabIndex),
                        )
                    },
                )
            } else if (walletState.isLoading && walletState.allTickets.isEmpty()) {
                // The loader replaces the list only while loading with no tickets at all; once
                // tickets exist, a reload keeps the list on screen.
                ContentLoader(modifier = Modifier.align(Alignment.Center))
            } else {
                // On ticket click, a null filter type falls back to the value a default
                // TicketDetailsDest carries, and perks count as available when the list has any.
                PassesAndTicketsTab(
                    walletStates = walletState,
                    onAddPassesOrTicketClick = onQrCodeScan,
                    onPassItemClick = passDetailsClick,
                    onConfirmRemoveTicket = { walletViewModel.handleAction(WalletAction.OnConfirmRemoveTicket) },
                    filterByCategory = { walletViewModel.handleAction(WalletAction.OnFilterSelect(it)) },
                    onTicketClick = { ticket: Ticket ->
                        passDetailsClick(
                            TicketDetailsDest(
                                walletFilterType = walletState.selectedWalletFilterType ?: TicketDetailsDest().walletFilterType,
                                isPerksAvailable = walletState.perks.isNotEmpty(),
                                selectedTicketId = ticket.id,
                                selectedTicketType = ticket.type,
                            ),
                        )
                    },
                    onRemoveExpiredTicket = { walletViewModel.handleAction(WalletAction.OnRemoveTicket(it)) },
                    closeConfirmationDialog = { walletViewModel.handleAction(WalletAction.SetRemoveTicketPopupVisibility()) },
                    onWalletRefresh = { walletViewModel.handleAction(WalletAction.OnWalletRefresh) },
                )
                // Drawn after the list in the same Box and aligned to the bottom, the button sits
                // over the list and uses the same callback as adding a pass.
                PrimaryButton(
                    text = stringResource(R.string.scan_qr_code),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(Dimens.Size16dp),
                    onClick = onQrCodeScan,
                )
            }
        }
    }
}

/**
 * The wallet's tabs (passes and tickets, Pay); a tap hands on the tab and its index.
 */
@Composable
internal fun tabItems(
    phases: List<String>,
    flags: Int,
    state: WalletState,
    function: (String, Int) -> Unit,
) {
    // With no selected tab the row selects phases[flags], or an empty string when flags is out of
    // range, as on an empty list. indexOf gives the first match, so duplicate names report the
    // first position.
    TabRowScroller(
        tabs = phases,
        selected = state.tabs.selectedTab ?: phases.getOrElse(flags) { "" },
        onTabChange = { tab -> function(tab, phases.indexOf(tab)) },
    )
}
