/*
 * Handles the result of creating a shopping cart: it reports any error, then hands the result's
 * cart to setShippingAddress together with the product and quantity fixed at construction.
 */
package com.alretra.kmp.purchase.presentation.details

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult

internal class ShippingAddressCartCallback(
    private val viewModel: PurchaseDetailsViewModel,
    private val product: Product,
    private val quantity: Int
) : (CreateShoppingCartResult) -> Unit {

    override fun invoke(createShoppingCartResult: CreateShoppingCartResult) {
        // An error does not stop the flow, so setShippingAddress still runs with whatever cart the
        // result holds.
        if (!createShoppingCartResult.error.isNullOrEmpty()) {
            viewModel.showError()
        }
        viewModel.setShippingAddress(
            createShoppingCartResult.shoppingCart,
            product,
            quantity
        )
    }
}
