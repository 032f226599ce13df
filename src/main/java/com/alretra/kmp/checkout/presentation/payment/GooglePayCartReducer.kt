package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.domain.findActiveCart

/**
 * Replaces only the cart, with the result's active cart; loading and processing flags stay as they were, unlike the
 * other reducers.
 */
internal class GooglePayCartReducer(private val result: ShoppingCartResult) : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState): PaymentState {
        return state.copy(
            shoppingCart = result.findActiveCart()
        )
    }
}
