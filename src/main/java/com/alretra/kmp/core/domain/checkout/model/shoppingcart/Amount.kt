/*
 * Serializable amount whose four fields are all mutable and nullable, and null when not set.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    var type: String? = null,
    var currencyCode: String? = null,
    var centAmount: Int? = null,
    var fractionDigits: Int? = null
)
