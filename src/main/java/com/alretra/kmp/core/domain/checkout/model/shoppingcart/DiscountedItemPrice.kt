/*
 * Serializable price of a cart item, paired with the discount portions included in it.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class DiscountedItemPrice(
    val value: ProductPriceValue,
    val includedDiscounts: List<DiscountedItemPortion>
)
