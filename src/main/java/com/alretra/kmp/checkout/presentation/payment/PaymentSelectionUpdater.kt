/*
 * Applies one of four payment-screen updates to a PaymentState, picked by caseIndex: card
 * selection, zip code with its city list, a failure snack, or the state list with a placeholder
 * state name. The types of payload and extra depend on the case. Their casts are not checked by
 * the compiler, so a mismatched payload or extra throws ClassCastException when invoked.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

class PaymentSelectionUpdater(private val caseIndex: Int, private val payload: Any?, private val extra: Any?) :
    (PaymentState) -> PaymentState {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(base: PaymentState): PaymentState = when (caseIndex) {
        0 -> {
            val vm = payload as PaymentViewModel
            val action = extra as PaymentAction
            // The card is looked up by masked number in the view model's current state rather than
            // in base. With no match, every billing field and the header name become empty
            // strings.
            val card = (vm.state.value).paymentCards?.firstOrNull { it.maskedCardNumber == (action as PaymentAction.OnCardSelected).selectedCardNumber }
            base.copy(
                selectedCardNumber = (action as PaymentAction.OnCardSelected).selectedCardNumber,
                billingInfo = base.billingInfo.copy(
                    address = card?.billingAddress?.street ?: "",
                    lastName = card?.billingAddress?.lastName ?: "",
                    firstName = card?.billingAddress?.firstName ?: "",
                    zipCode = card?.billingAddress?.postalCode ?: "",
                    stateName = card?.billingAddress?.state ?: "",
                    city = card?.billingAddress?.city ?: ""
                ),
                cardHeaderName = card?.nameOnCard ?: ""
            )
        }
        1 -> {
            val zipCode = payload as String
            val list = extra as List<String>?
            base.copy(
                isLoading = true,
                billingInfo = base.billingInfo.copy(zipCode = zipCode),
                cities = list
            )
        }
        2 -> {
            val vm = payload as PaymentViewModel
            // The Throwable is formatted by the view model's error handler; only isProcessing is
            // reset, and isLoading keeps its value from base.
            val t = extra as Throwable
            base.copy(snack = SnackState.Alert(null, vm.errorHandler.formatError(t)), isProcessing = false)
        }
        else -> {
            val vm = payload as PaymentViewModel
            val list = extra as List<String>?
            base.copy(billingInfo = base.billingInfo.copy(stateName = vm.stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECT_STATE), states = list))
        }
    }
}
