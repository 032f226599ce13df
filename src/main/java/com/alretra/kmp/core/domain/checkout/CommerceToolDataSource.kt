/*
 * Declares the checkout contract for carts, products, promo codes, shipping addresses and order
 * submission. Every cart call takes a store key. Some calls name the cart by id, others pass a
 * whole ShoppingCart, and three of them (updateItemQuantity, deleteCart, addToCart) also take an
 * integer cart version. Products are looked up either by a SKU list or by park id and season, and
 * each lookup reports through its own callback result type.
 */
package com.alretra.kmp.core.domain.checkout

import com.alretra.kmp.core.domain.checkout.model.product.ProductListResult
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.UpgradePassResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult

/**
 * Cart and checkout operations. Most return Unit? and report results through a callback rather
 * than through the return value. Only updateItemQuantity and getCart return a cart result.
 */
interface CommerceToolDataSource {

    /**
     * Unlike the callback-based calls, this returns its ShoppingCartResult directly. The caller
     * must supply the cart version along with the cart and line item ids.
     */
    fun updateItemQuantity(storeKey: String, version: Int, quantity: Int, lineItemId: String, cartId: String): ShoppingCartResult

    /**
     * Takes no callback, so the nullable Unit it returns is the only result the caller gets back.
     */
    fun deleteCart(version: Int, storeKey: String, cartId: String): Unit?

    fun getProducts(skuNumberList: List<String>, stateUpdate: (UpgradePassResult) -> Any?): Unit?

    fun submitOrder(
        storeKey: String,
        email: String,
        cart: ShoppingCart,
        state: String,
        country: String,
        city: String,
        postalCode: String,
        streetName: String,
        apartment: String,
        callback: (ShoppingCartResult) -> Any?
    ): Unit?

    fun setShippingAddress(
        storeKey: String,
        cart: ShoppingCart,
        state: String,
        country: String,
        city: String,
        postalCode: String,
        stateUpdate: (ShoppingCartResult) -> Any?
    ): Unit?

    /**
     * The upgrade data is optional and may be null.
     */
    fun addToCart(
        storeKey: String,
        productId: String,
        quantity: Int,
        variantId: Int,
        cartId: String,
        version: Int,
        cartType: String,
        seasonPassUpgradeData: SeasonPassUpgradeData?,
        stateUpdate: (ShoppingCartResult) -> Any?
    ): Unit?

    fun fetchProducts(currentParkId: Int, currentSeason: String, callback: (ProductListResult) -> Any?): Unit?

    fun applyPromoCode(storeKey: String, currencyCode: String, country: String, stateUpdate: (CreateShoppingCartResult) -> Any?): Unit?

    fun getCart(storeKey: String): ShoppingCartResult

    /**
     * Accepts a null price value but must still return a plain Double, so each implementation
     * picks the amount for that case.
     */
    fun getPriceAmount(priceValue: ProductPriceValue?): Double
}
