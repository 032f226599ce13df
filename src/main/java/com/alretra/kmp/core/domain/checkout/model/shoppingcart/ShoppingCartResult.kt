/*
 * Serializable result carrying an optional error string, a list of shopping carts defaulting to
 * empty, and one nullable cart.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingCartResult(
    val error: String? = null,

    val shoppingCart: List<ShoppingCart> = emptyList(),

    val cart: ShoppingCart? = null
)
