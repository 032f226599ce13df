/*
 * Picks the active cart from a ShoppingCartResult.
 */
package com.alretra.kmp.core.domain

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCartState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult

/**
 * Returns null when no cart is ACTIVE; if several are, the first in list order wins.
 */
fun ShoppingCartResult.findActiveCart(): ShoppingCart? {
    return shoppingCart.firstOrNull { cart ->
        cart.cartState == SFCartState.ACTIVE
    }
}
