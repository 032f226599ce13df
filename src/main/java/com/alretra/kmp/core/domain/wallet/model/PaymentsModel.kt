/*
 * Serializable pairing of a payment reference with tickets, which default to empty.
 */
package com.alretra.kmp.core.domain.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class PaymentsModel(
    var pspReference: String,
    var ticketsList: List<TicketsModel> = emptyList()
)
