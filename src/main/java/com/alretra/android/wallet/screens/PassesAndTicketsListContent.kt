/*
 * Fills a LazyListScope in a fixed order: the tab header row, a spacer, then either the ticket
 * rows or a single empty-state row depending on showTickets, and finally an expired-tickets header
 * when expiredTickets has entries. Every ticket row, grouped or filtered, is built by
 * ExpiredTicketItem with the same walletState, showActions flag and four ticket callbacks, so
 * those callbacks reach each row unchanged.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.alretra.kmp.wallet.presentation.model.WalletState

/**
 * Builds the passes and tickets list: tab header, the tickets (grouped or filtered)
 * and, when present, the expired tickets section.
 */
internal class PassesAndTicketsListContent(
    private val showTickets: Boolean,
    private val walletState: WalletState,
    private val filteredTickets: List<Ticket>?,
    private val expiredTickets: List<Ticket>,
    private val passes: List<com.alretra.kmp.core.domain.wallet.model.Pass>,
    private val selectedTabIndex: MutableIntState,
    private val onTabChange: (Int) -> Unit,
    private val filterOptions: List<String>,
    private val showActions: Boolean,
    private val onCancel: (Ticket) -> Unit,
    private val onDelete: (Ticket) -> Unit,
    private val onSelect: (Ticket) -> Unit,
    private val onRetry: (Ticket) -> Unit,
    private val footerState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    /**
     * Rows are appended to scope in call order, and that is the order they appear in the list.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ItemListContent(
                walletTabOptions = passes,
                tabFilterItemSelected = selectedTabIndex,
                onTabChange = onTabChange,
                dropDownOptions = filterOptions,
            )
        }
        // The spacer row always follows the header, whatever showTickets is.
        scope.item(content = ComposableSingletonsPassesAndTicketsTabKt.spacerItemLambda)
        if (showTickets) {
            // With the ALL filter, tickets come from walletState.tickets grouped under titles; any
            // other filter uses filteredTickets and shows no titles.
            if (walletState.selectedWalletFilterType == WalletFilterType.ALL) {
                // One titled section per non-empty ticket group.
                walletState.tickets.forEach { (title, ticketList) ->
                    if (ticketList.isNotEmpty()) {
                        scope.item {
                            ItemListContent(title = title)
                        }
                        // Rows are addressed by position, with index running from 0 to
                        // ticketList.size minus one over the list captured here; a group of 3
                        // tickets adds one title row and 3 ticket rows.
                        scope.items(ticketList.size) { index ->
                            ticketList[index].let { ticket ->
                                ExpiredTicketItem(
                                    ticket = ticket,
                                    walletState = walletState,
                                    showActions = showActions,
                                    onCancel = onCancel,
                                    onDelete = onDelete,
                                    onSelect = onSelect,
                                    onRetry = onRetry,
                                )
                            }
                        }
                    }
                }
            } else {
                // A null filtered list is treated as empty, so no rows are added instead of
                // failing.
                val tickets = filteredTickets ?: emptyList()
                scope.items(tickets.size) { index ->
                    tickets[index].let { ticket ->
                        ExpiredTicketItem(
                            ticket = ticket,
                            walletState = walletState,
                            showActions = showActions,
                            onCancel = onCancel,
                            onDelete = onDelete,
                            onSelect = onSelect,
                            onRetry = onRetry,
                        )
                    }
                }
            }
        } else {
            // When showTickets is false, neither grouped nor filtered tickets are shown, only this
            // one row.
            scope.item(content = ComposableSingletonsPassesAndTicketsTabKt.emptyStateItemLambda)
        }
        // The expired header is added regardless of showTickets, so it can follow the empty-state
        // row.
        if (expiredTickets.isNotEmpty()) {
            scope.item {
                ExpiredSectionHeader(expiredTickets = expiredTickets, footerState = footerState)
            }
        }
    }
}
