/*
 * Suspending remote calls to change a line item's quantity in a given cart version, list shopping
 * carts, and fetch active SUFL products.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult

interface CommerceToolAPI {
    suspend fun updateItemQuantityInCart(
        version: Int,
        lineItemId: String,
        quantity: Int,
        cartId: String,
    ): ShoppingCartResult

    suspend fun getShoppingCarts(): ShoppingCartResult

    suspend fun fetchActiveSUFLProducts(): List<Product>
}
