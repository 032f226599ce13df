/*
 * Defines the closed set of actions for a ticket details screen as ViewAction values, and holds no
 * logic of its own. Each case carries only the data its handler needs, such as a Ticket, an id, a
 * barcode or a visibility flag.
 */
package com.alretra.kmp.wallet.details.presentation.model

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

/**
 * Being sealed, a when over this type can be exhaustive, so a new case breaks any exhaustive when
 * that lacks a branch for it.
 */
sealed class TicketDetailsAction : ViewAction {
    data class OnShare(val isSeasonPass: Boolean, val ticket: Ticket) : TicketDetailsAction()
    data class OnRemoveTicket(val ticket: Ticket) : TicketDetailsAction()
    data class OnCopyBarcode(val barcode: String) : TicketDetailsAction()
    data class OnTicketItemChange(val selectedTicketId: String) : TicketDetailsAction()
    /**
     * OnTabChange() with no argument reports perks as available.
     */
    data class OnTabChange(val isPerksAvailable: Boolean = true) : TicketDetailsAction()
    data class OnConfirmActivatePass(val ticket: Ticket) : TicketDetailsAction()
    data class OnSelectedOwner(val ticketId: String) : TicketDetailsAction()
    /**
     * Payload-free cases are data objects, so every use is the same instance and compares equal.
     */
    data object OnShowActivatePassPopup : TicketDetailsAction()
    data object OnDismissActivatePassPopup : TicketDetailsAction()
    data object OnConfirmRemoveTicket : TicketDetailsAction()
    data object DismissDeletePopup : TicketDetailsAction()
    data class OnShowAddPassDialog(val isAddPassVisible: Boolean) : TicketDetailsAction()
    /**
     * Since context is typed Any, nothing here checks what kind of object it is.
     */
    data class AddToWallet(val selectedIndex: Int, val context: Any) : TicketDetailsAction()
    /**
     * Both OnManageInfo() and OnPassAddons() with no argument mean closed.
     */
    data class OnManageInfo(val isOpen: Boolean = false) : TicketDetailsAction()
    data class OnOwnerChange(val seasonPassOwnerName: String) : TicketDetailsAction()
    data class OnPassAddons(val isOpen: Boolean = false) : TicketDetailsAction()

    data class OpenExpiredRedeemedPerk(val ticketId: String) : TicketDetailsAction()
    data object OpenExpiredRedeemedDismiss : TicketDetailsAction()

    /**
     * Unlike AddToWallet, this case passes the ticket's details as plain strings, and it is not
     * expired unless stated.
     */
    data class OnAddToWallet(
        val ticketName: String,
        val ticketType: String,
        val parkName: String,
        val expiresOn: String,
        val barcode: String,
        val isExpiredTicket: Boolean = false
    ) : TicketDetailsAction()
}
