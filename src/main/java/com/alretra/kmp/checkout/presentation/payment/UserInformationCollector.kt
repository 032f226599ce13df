/*
 * Applies profile data from store responses to the payment state through PaymentDetailsReducer;
 * loading, error and other non-data responses are ignored.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.profile.Customer
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal fun PaymentViewModel.collectUserInformation(response: StoreReadResponse<*>) {
    // The value is cast to Customer?, so a value of any other type throws ClassCastException.
    when (response) {
        is StoreReadResponse.Data<*> -> response.value.let { customer->
            updateState { PaymentDetailsReducer(customer as Customer?, 0).invoke(it) as PaymentState }
        }

        else -> {}
    }
}
