/*
 * Closed set of user intents the wallet screen sends as view actions, so a handler can match them
 * exhaustively with when. Data objects carry no payload, while data classes carry the tab, pass,
 * ticket, filter or image URL the intent targets.
 */
package com.alretra.kmp.wallet.presentation.model

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class WalletAction : ViewAction {
    data object OnWalletRefresh : WalletAction()
    data object OnViewExpiredPasses : WalletAction()
    /**
     * Carries both the tab label and its position index.
     */
    data class OnTabSelected(val selectedTab: String, val index: Int) : WalletAction()
    data class OnViewMyPassPerks(val selectedPass: String) : WalletAction()
    data object DismissUpdateBanner : WalletAction()
    data object OnCheckWalletUpdates : WalletAction()
    data class OnRemoveTicket(val ticket: Ticket) : WalletAction()
    data object OnConfirmRemoveTicket : WalletAction()
    data class OnFilterSelect(val type: WalletFilterType) : WalletAction()
    /**
     * The pass is typed Any, so the receiver must check or cast it.
     */
    data class OnOwnerChange(val pass: Any) : WalletAction()
    /**
     * Defaults to false, so building it with no arguments requests a hidden popup.
     */
    data class SetRemoveTicketPopupVisibility(val isVisible: Boolean = false) : WalletAction()
    data class OpenExpiredRedeemedPerk(val ticketId: String) : WalletAction()
    data object OpenExpiredRedeemedDismiss : WalletAction()
    data class AddSeasonPassImageUrl(val imageUrl: String) : WalletAction()
    data class RemoveSeasonPassImageUrl(val imageUrl: String) : WalletAction()
}
