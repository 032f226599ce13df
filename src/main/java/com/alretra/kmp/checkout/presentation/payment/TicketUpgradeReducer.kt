package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.wallet.model.PaymentsModel

internal class TicketUpgradeReducer(
    private val paymentsModel: PaymentsModel
) : (PaymentState) -> PaymentState {
    /**
     * A completed payment: returns the flow to idle, closes the card form and goes on (to the pass
     * summary when upgraded tickets came back), keeping only tickets typed exactly "Ticket Upgrade",
     * case-sensitive.
     */
    override fun invoke(state: PaymentState): PaymentState {
        return state.copy(
            isLoading = false,
            showPaymentWebView = false,
            showButtonLoader = false,
            navigateToSuccess = true,
            upgradedTickets = paymentsModel.ticketsList.filter { it.ticketType == "Ticket Upgrade" }
        )
    }
}
