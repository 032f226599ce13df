/*
 * Applies a formatted failure message to the payment state as an alert snack and stops loading.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

internal class FreedomPayErrorReducer(private val message: String) : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState): PaymentState {
        // copy keeps every other field, including showPaymentWebView and iFrameUrl, as it was.
        return state.copy(
            snackState = SnackState.Alert(
                null,
                message
            ),
            isLoading = false
        )
    }
}
