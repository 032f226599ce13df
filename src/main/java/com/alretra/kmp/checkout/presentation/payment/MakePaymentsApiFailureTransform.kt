/*
 * A state transform for an exception failure of an API call; applying it to a PaymentState yields
 * a copy showing an alert.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.skydoves.sandwich.ApiResponse

internal class MakePaymentsApiFailureTransform(
    private val viewModel: PaymentViewModel,
    private val failure: ApiResponse.Failure.Exception,
) : (PaymentState) -> PaymentState {
    /**
     * Only snackState changes; every other field is copied from the input state.
     */
    override fun invoke(state: PaymentState) =
        state.copy(
            snackState = SnackState.Alert(
                message = viewModel.errorHandler.formatError(failure.throwable),
            ),
        )
}
