/*
 * Serializable holder pairing an optional quantity with a cart state that defaults to a new
 * CartStateObj.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class SFState(
    var quantity: Long? = null,
    var state: CartStateObj? = CartStateObj()
)
