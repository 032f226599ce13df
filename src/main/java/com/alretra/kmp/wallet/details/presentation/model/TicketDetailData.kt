/*
 * Pairs a customer name with an index and its ticket id.
 */
package com.alretra.kmp.wallet.details.presentation.model

data class TicketDetailData(
    val index: Int,
    val ticketId: String,
    val customerName: String,
)
