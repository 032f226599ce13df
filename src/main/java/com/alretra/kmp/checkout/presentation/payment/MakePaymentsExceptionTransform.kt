/*
 * A state transform for a caught exception; applying it to a PaymentState yields a copy whose
 * alert snack holds the error handler's formatted message.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

internal class MakePaymentsExceptionTransform(
    private val viewModel: PaymentViewModel,
    private val exception: Exception,
) : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState) =
        state.copy(
            snackState = SnackState.Alert(
                message = viewModel.errorHandler.formatError(exception),
            ),
        )
}
