package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState

/**
 * A completed payment without upgraded tickets: clears both busy flags and goes on to the wallet,
 * without touching iframe or snack state.
 */
internal object PaymentStateDefaultReducer : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState): PaymentState = state.copy(
        isLoading = false,
        showButtonLoader = false,
        navigateToSuccess = true
    )
}
