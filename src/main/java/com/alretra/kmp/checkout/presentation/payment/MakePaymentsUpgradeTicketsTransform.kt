/*
 * A state transform that records which tickets in a payments result are upgrades.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.wallet.model.PaymentsModel

internal class MakePaymentsUpgradeTicketsTransform(
    private val payments: PaymentsModel,
) : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState): PaymentState {
        val upgraded =
            payments.ticketsList.filter { it.ticketType == "Ticket Upgrade" }
        return state.copy(upgradedTickets = upgraded)
    }
}
