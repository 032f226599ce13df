/*
 * Serializable pairing of a discount reference with the amount that discount accounts for.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class DiscountedItemPortion(
    val discount: CtReference,
    val discountedAmount: ProductPriceValue
)
