package com.alretra.kmp.core.domain.purchases

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult

interface CommerceToolRepository {
    suspend fun loadFenraVik(): ShoppingCartResult

    suspend fun loadProducts(forceRefresh: Boolean): List<Product>

    suspend fun savePurchase(
        version: Int,
        lineItemId: String,
        quantity: Int,
        cartId: String
    ): ShoppingCartResult

    suspend fun clearPurchases()
}
