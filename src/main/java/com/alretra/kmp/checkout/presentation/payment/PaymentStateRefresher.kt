/*
 * Transforms a PaymentState for the payment screen, either refreshing whether payment may proceed
 * or showing a missing-information alert. The flag comes from viewModel.isBillingComplete(),
 * called when the transform runs, not from the fields of base.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

/**
 * Every index except 5 recomputes shouldEnablePayment from isBillingComplete(); index 5 only raises
 * the required-field alert.
 */
internal class PaymentStateRefresher(private val viewModel: PaymentViewModel, private val caseIndex: Int) :
    (PaymentState) -> PaymentState {
    /**
     * Indices 0 to 4, 6, 7 and any other value, including negatives, take the same refresh branch.
     */
    override fun invoke(base: PaymentState): PaymentState = when (caseIndex) {
        0 -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
        1 -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
        2 -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
        3 -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
        4 -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
        // Title and message both come from the string resolver; shouldEnablePayment keeps its
        // value from base.
        5 -> base.copy(snackState = SnackState.Alert(viewModel.stringResolver.resolve(StringAssetIdentifiers.CHECKOUT_REQUIRED_FIELD), viewModel.stringResolver.resolve(StringAssetIdentifiers.CHECKOUT_PLEASE_PROVIDE_NECESSARY_INFORMATION)))
        6 -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
        7 -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
        else -> base.copy(shouldEnablePayment = viewModel.isBillingComplete())
    }
}
