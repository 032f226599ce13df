/*
 * Serializable, mutable record for one cart tax rate; only subRates has a default (empty), so it
 * alone may be missing when decoding.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class CartTaxRate(
    var name: String,

    var amount: Double,

    var includedInPrice: Boolean,

    var country: String,

    var state: String,

    var id: String,

    var key: String,

    var subRates: List<String> = arrayListOf()
)
