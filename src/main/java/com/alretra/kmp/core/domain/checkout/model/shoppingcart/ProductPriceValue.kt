package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

/**
 * A money amount in minor units: centAmount 1999 with fractionDigits 2 is 19.99 in currencyCode.
 */
@Serializable
data class ProductPriceValue(
    val type: String,
    val currencyCode: String,
    val fractionDigits: Int,
    val centAmount: Int,
)
