/*
 * Serializable holder of a mutable, optional typeId and id; both default to null when keys are
 * absent.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class CartStateObj(
    var typeId: String? = null,
    var id: String? = null
)
