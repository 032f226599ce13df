/*
 * Reports a formatted thrown-exception message the same way as the error reducer: an alert snack,
 * with loading cleared.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

internal class FreedomPayExceptionReducer(private val message: String) : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState): PaymentState {
        // Fields not named here, such as showButtonLoader, stay unchanged.
        return state.copy(
            snackState = SnackState.Alert(
                null,
                message
            ),
            isLoading = false
        )
    }
}
