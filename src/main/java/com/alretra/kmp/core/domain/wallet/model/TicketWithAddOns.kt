package com.alretra.kmp.core.domain.wallet.model

/**
 * تذكرة مع الإضافات
 */
data class TicketWithAddOns(
    val ticket: Ticket,
    val addOn: List<TicketAddon>
)
