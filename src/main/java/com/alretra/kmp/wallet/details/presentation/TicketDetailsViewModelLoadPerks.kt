package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.wallet.presentation.model.PerkOwner

/**
 * Loads the perks of the park and updates the state with the perk owners, the owners whose
 * ticket holds perks, and the perks of the selected ticket.
 *
 * The selected ticket is the one the screen was opened with, or else the first owner that
 * holds perks.
 */
private suspend fun TicketDetailsViewModel.loadPerks(parkId: String) {
    // The selected ticket falls back to the first owner with perks, or is empty if no owner has
    // any.
    val perksInfo = walletRepository.getPerks(parkId)
    val validPerkTickets = perksInfo.validPerks.map { it.passId }
    val owners = perksInfo.owners.map { PerkOwner(it.first, it.second.name) }
    val ownersInPerks =
        perksInfo.owners
            .map { PerkOwner(it.first, it.second.name) }
            .filter { it.ticket in validPerkTickets }
    // This looks up the id the screen was opened with, not selectedId, so the fallback selection
    // leaves this null.
    val selectedPerkTicket =
        perksInfo.owners.firstOrNull { it.first == args.ticketDetailsDest.selectedTicketId }

    val startedId = args.ticketDetailsDest.selectedTicketId
    val selectedId = startedId.takeIf { it.isNotEmpty() } ?: ownersInPerks.firstOrNull()?.ticket.orEmpty()
    val selectedPerks = perksInfo.validPerks.filter { it.passId == selectedId }

    updateState {
        copy(
            perksInfo = perksInfo,
            selectedPerkTicket = selectedPerkTicket,
            selectedTicketId = selectedId,
            perkOwners = owners,
            ownersInPerks = ownersInPerks,
            perks = selectedPerks
        )
    }
}
