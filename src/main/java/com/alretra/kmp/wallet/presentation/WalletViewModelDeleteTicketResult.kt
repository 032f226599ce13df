package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.wallet.details.presentation.WalletDetailsEvent
import com.alretra.kmp.wallet.presentation.model.WalletState

internal suspend fun WalletViewModel.handleDeleteTicketResult(
    result: Pair<Boolean, *>,
    categoryId: String,
    ticketId: String
) {
    val isDeleted = result.first
    // The delete event is logged for every result, failed deletions included, and carries the
    // category id rather than the ticket id.
    analyticsHandler.logEvent(
        AnalyticsEventType.DeleteEntitlement(
            entitlementId = categoryId
        )
    )
    if (isDeleted.not()) {
        val storeId = (currentState() as WalletState).storeId
        val boxOfficeSelected = (currentState() as WalletState).parkType
        updateState(
            WalletStateUpdate(
                isError = true,
                errorTitle = stringsProvider.getTicketNotCancelled(
                    isParkGate(
                        storeId,
                        boxOfficeSelected
                    )
                ),
                errorBody = stringsProvider.getTicketNotCancelledMessage(),
                errorCTA = stringsProvider.getErrorCTA()
            )
        )
        // Clears the error snackbar after five seconds.
        dismissSnackState(5000L)
    } else {
        // Expired tickets are matched by ticket id alone, regardless of categoryId.
        val categoriesWithoutDeleted = (currentState() as WalletState).expiredTickets.toMutableList()
        categoriesWithoutDeleted.removeAll { item -> item.id == ticketId }

        val ticketsUpdated =
            (currentState() as WalletState).tickets[categoryId]?.filter { it.id != ticketId }
                ?.groupBy { it.type }

        updateState(WalletStateUpdate(expiredTicketsList = categoriesWithoutDeleted))
        updateState(WalletStateUpdate(ticketsMapList = ticketsUpdated ?: emptyMap()))
        walletRepository.walletLocalDataSource.deleteTicket(ticketId)
        // Closes the detail view when the category has no tickets left or was absent from the map.
        if (ticketsUpdated?.values.isNullOrEmpty()) {
            updateState(
                WalletDetailsEvent.DismissTicketDetail
            )
        }
    }
}
