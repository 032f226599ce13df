package com.alretra.kmp.wallet.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

sealed class WalletEvent : ViewEvent {
    /**
     * imageUrl is a var, so this event's equality and hash can change.
     */
    data class RemoveSeasonPassImageUrl(
        var imageUrl: String = "",
    ) : WalletEvent()

    // The removed ticket's category has no tickets left.
    data object DismissTicketDetail : WalletEvent()
}
