/*
 * Applies a ticket deletion result to the wallet state, logging the deletion event first whatever
 * the outcome. On failure it shows an alert snack and schedules its dismissal. On success it
 * removes the ticket from the expired list and its category, and closes the ticket detail when the
 * category has nothing left.
 */
package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.presentation.model.WalletEvent
import com.alretra.kmp.wallet.presentation.model.WalletState

internal suspend fun WalletViewModel.handleDeleteTicketResult(
    result: Pair<Boolean, *>,
    categoryId: String,
    ticketId: String
) {
    // Only the first element of the pair is read, as the success flag; the second is ignored.
    val isDeleted = result.first
    analyticsHandler.logEvent(
        AnalyticsEventType.DeleteEntitlement(
            type = categoryId
        )
    )
    if (isDeleted.not()) {
        updateState {
            copy(
                isLoading = false,
                error = SnackState.Alert(
                    title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                    message = stringResolver.resolve(StringAssetIdentifiers.WALLET_DELETE_ERROR),
                ),
            )
        }
        // The alert is cleared after 5000 ms, that is, five seconds.
        dismissSnackState(5000L)
    } else {
        val expiredWithoutDeleted = currentState().expiredTickets.toMutableList()
        // Every expired entry with this id is removed, not just the first.
        expiredWithoutDeleted.removeAll { item -> item.id == ticketId }

        // Null when the category is absent; an empty map when the deleted ticket was its last one.
        // For example, a category holding only this ticket filters to an empty list, which groups
        // to an empty map.
        val ticketsUpdated =
            currentState().tickets[categoryId]?.filter { it.id != ticketId }
                ?.groupBy { it.type }

        updateState { copy(expiredTickets = expiredWithoutDeleted) }
        // The category keeps its place among the others; one left empty is dropped.
        updateState { copy(tickets = if (ticketsUpdated.isNullOrEmpty()) tickets - categoryId else tickets + ticketsUpdated) }
        // Both the null and the empty case close the detail screen.
        if (ticketsUpdated?.values.isNullOrEmpty()) {
            sendEvent(WalletEvent.DismissTicketDetail)
        }
    }
}
