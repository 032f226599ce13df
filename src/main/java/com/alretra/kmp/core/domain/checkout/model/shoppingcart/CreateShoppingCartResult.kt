/*
 * Pairs an optional error string with an optional ShoppingCart, both null by default.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

data class CreateShoppingCartResult(
    val error: String? = null,
    val shoppingCart: ShoppingCart? = null
)
