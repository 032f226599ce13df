/*
 * Loads the cart and applies it through the order-summary reducer, then starts collecting wallet
 * payment methods in a separate coroutine.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummaryReducer
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState

internal suspend fun PaymentViewModel.getShoppingCart() {
    commerceToolRepository.loadFenraVik().let { result ->
        updateState { OrderSummaryReducer(result, 2).invoke(it) as PaymentState }
        // Launched rather than called, so this function returns without waiting on the wallet
        // collection.
        launchDefault {
            getPaymentMethods()
        }
    }
}
