/*
 * The closed set of user actions that the purchase details screen sends to its view model, each a
 * ViewAction.
 */
package com.alretra.kmp.purchase.presentation.details.model

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class PurchaseDetailAction : ViewAction {

    /**
     * redirectionUrl defaults to null, so a click can carry no URL.
     */
    data class OnBuyNowClick(
        val redirectionUrl: String? = null,
    ) : PurchaseDetailAction()

    data class OnShowMaxQuantityError(
        val quantity: Int
    ) : PurchaseDetailAction()
    
    data object OnRefreshCart : PurchaseDetailAction()
    
    /**
     * Carries the chosen product and the requested quantity.
     */
    data class OnSuflBuyNowClick(
        val product: Product,
        val quantity: Int
    ) : PurchaseDetailAction()
}
