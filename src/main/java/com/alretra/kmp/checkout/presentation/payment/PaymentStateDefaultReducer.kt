package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState

/**
 * Clears both busy flags without touching iframe, token or snack state.
 */
internal object PaymentStateDefaultReducer : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState): PaymentState = state.copy(
        isLoading = false,
        showButtonLoader = false,
        navigateToSuccess = true
    )
}
