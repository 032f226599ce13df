package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import com.alretra.kmp.core.extensions.formatWithDecimals
import kotlinx.serialization.Serializable

/**
 * An amount in minor units: centAmount 1999 with fractionDigits 2 is 19.99.
 */
@Serializable
data class ProductPriceValue(
    val type: String,
    val fractionDigits: Int,
    val centAmount: Int,
    val currencyCode: String,
) {
    val currencySymbol: String
        get() = if (currencyCode == "USD") "$" else currencyCode

    /** The amount with its currency symbol: "$19.99". */
    val formatedPrice: String
        get() = currencySymbol + formatWithDecimals(centAmount, fractionDigits)
}
