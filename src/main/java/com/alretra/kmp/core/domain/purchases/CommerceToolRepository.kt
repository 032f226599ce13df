/*
 * Suspending cart operations: load a cart result, list or clear active SUFL products, and set a
 * line item's quantity.
 */
package com.alretra.kmp.core.domain.purchases

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult

interface CommerceToolRepository {
    suspend fun loadFenraVik(): ShoppingCartResult

    suspend fun getActiveSUFLProducts(refresh: Boolean): List<Product>

    /**
     * Takes the cart version along with the cart and line item ids.
     */
    suspend fun updateItemQuantity(
        version: Int,
        lineItemId: String,
        quantity: Int,
        cartId: String
    ): ShoppingCartResult

    suspend fun clearActiveSUFLProducts()
}
