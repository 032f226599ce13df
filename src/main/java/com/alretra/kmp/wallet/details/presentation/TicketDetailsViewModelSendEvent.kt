package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.ui.model.RefreshDeletedTickets

/**
 * Publishes a [RefreshDeletedTickets] event for the given season pass and park.
 */
private suspend fun TicketDetailsViewModel.sendEvent(
    currentSelectedSeaPass: String,
    currentSelectedPark: String
) {
    // The event carries only the season pass and park ids, with no ticket data.
    eventBus.publish(
        RefreshDeletedTickets(
            seaPass = currentSelectedSeaPass,
            park = currentSelectedPark
        )
    )
}
