/*
 * Defines the actions the order summary screen sends to OrderSummeryViewModel.onAction: a quantity
 * change carrying the target quantity and whether it is an increase, a conditions checkbox toggle,
 * and two buy actions.
 */
package com.alretra.kmp.checkout.presentation.orderSummery.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class OrderSummeryAction : ViewAction {
    data class OnQuantityUpdate(
        val increaseQuantity: Boolean,
        val cartItemUI: CartItemUI,
        val quantity: Int
    ) : OrderSummeryAction()

    data class OnConditionsCheckBoxClicked(val checked: Boolean) : OrderSummeryAction()
    data class OnBuyNowClick(val redirectionUrl: String) : OrderSummeryAction()
    data class OnSuflBuyNowClick(val product: Any, val quantity: Int) : OrderSummeryAction()
}
