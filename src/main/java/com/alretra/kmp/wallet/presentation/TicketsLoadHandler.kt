package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.alretra.kmp.wallet.presentation.model.WalletUpdateStatus
import kotlin.time.Clock
import kotlinx.coroutines.delay
import org.mobilenativefoundation.store.store5.StoreReadResponse

// Handles each ticket response emitted by the wallet repository.
internal class TicketsLoadHandler(
    private val viewModel: WalletViewModel,
    /** Force-refresh flag of the request. */
    private val forceRefresh: Boolean,
    /** Park the wallet data is scoped to — forwarded to [WalletViewModel.loadPerksInfo]. */
    private val domain: ParkDomain,
    /**
     * Together with forceRefresh, decides whether the "last updated" text is shown after
     * the tickets arrive.
     */
    private val showLoading: Boolean
) {
    @Suppress("LongMethod")
    suspend fun handle(response: StoreReadResponse<List<Ticket>>) {
        when (response) {
            is StoreReadResponse.Loading -> {
                // Checked against tickets already in state, before this response's tickets are
                // applied.
                val emptyWallet = viewModel.state.value.allTickets.isEmpty()
                when {
                    // With cached tickets a forced refresh updates silently instead of
                    // showing the loader.
                    forceRefresh && !emptyWallet ->
                        Unit

                    // A null showLoader counts as false.
                    emptyWallet || viewModel.args.isRefresh == true ->
                        viewModel.updateState { it.copy(isLoading = true) }

                    else -> Unit  // hold the list visible
                }
            }

            is StoreReadResponse.Error.Exception -> {
                val error = response.error
                // Clears the loader set by a Loading response.
                viewModel.updateState { it.copy(isLoading = false) }
                viewModel.errorHandler.report(error)
                viewModel.updateState { it.copy(error = SnackState.Alert(message = viewModel.errorHandler.formatError(error))) }
                // Runs in its own coroutine, so handle returns without waiting 5 s for the
                // dismissal.
                viewModel.launchDefault {
                    delay(SNACK_STATE_DISMISS_DELAY_MS)
                    viewModel.updateState { it.copy(error = SnackState.None) }
                }
            }

            is StoreReadResponse.Data -> {
                val tickets = response.value
                // An empty or null list keeps the previous tickets and view state.
                if (tickets.isNullOrEmpty()) {
                    viewModel.updateState { it.copy(isLoading = false) }
                    return
                }

                // Tickets are shown only if the DAO also reports cached rows; a null count counts
                // as 0.
                val cachedTicketCount = viewModel.walletRepository.walletLocalDataSource.countTickets()
                    ?: 0
                if (cachedTicketCount <= 0) {
                    viewModel.updateState { it.copy(isLoading = false) }
                    return
                }

                val now = Clock.System.now().toEpochMilliseconds()
                viewModel.updateState {
                    it.copy(
                        isLoading = false,
                        updateStatus = WalletUpdateStatus.Idle,
                        lastUpdatedTimestamp = now,
                        allTickets = tickets
                    )
                }
                viewModel.updateState { WalletViewModel.groupTickets(it, tickets) }

                // Sets the default filter only when none is chosen, so a user's selection survives
                // reloads.
                if (viewModel.currentState.selectedWalletFilterType == null) {
                    viewModel.updateState {
                        it.copy(selectedWalletFilterType = WalletFilterType.ALL)
                    }
                }

                WalletViewModel.loadPerksInfo(viewModel, domain.parkId)

                // handle stays suspended here for 5 s until the text is cleared.
                if (forceRefresh && showLoading) {
                    // Formats the time of this update, e.g. "Mar 04, 2024 at 3:07 PM" (the state's copy may not be set yet).
                    val formattedDate = formatTimestamp(
                        now,
                        "MMM dd, yyyy 'at' h:mm a"
                    )
                    viewModel.updateState { it.copy(updateStatus = WalletUpdateStatus.UpToDate(formattedDate)) }
                    delay(TICKETS_UPDATED_TOAST_DELAY_MS)
                    viewModel.updateState { it.copy(updateStatus = WalletUpdateStatus.Idle) }
                }

                // Without a forced refresh, restart the background update check.
                if (!forceRefresh) {
                    // Cancelling first keeps this path from leaving an earlier check running
                    // beside the new one.
                    viewModel.updateCheckJob?.cancel()
                    viewModel.updateCheckJob = viewModel.launchDefault { BackgroundUpdateCheck(viewModel).run(this) }
                }
            }

            else -> Unit
        }
    }

    private companion object {
        const val TICKETS_UPDATED_TOAST_DELAY_MS = 5_000L
        const val SNACK_STATE_DISMISS_DELAY_MS = 5_000L
    }
}
