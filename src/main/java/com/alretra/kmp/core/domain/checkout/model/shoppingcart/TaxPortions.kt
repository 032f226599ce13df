/*
 * Serializable mutable tax entry; rate and name default to null, while amount defaults to a new
 * Amount().
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class TaxPortions(
    var rate: Int? = null,

    var amount: Amount? = Amount(),

    var name: String? = null
)
