/*
 * View events for ticket details; ShareContentEvent carries a barcode, type and deep link URL to
 * share.
 */
package com.alretra.kmp.wallet.details.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

sealed class TicketDetailEvent : ViewEvent {
    data class ShareContentEvent(
        val barcode: String,
        val type: String,
        val deeplinkUrl: String,
    ) : TicketDetailEvent()
}
