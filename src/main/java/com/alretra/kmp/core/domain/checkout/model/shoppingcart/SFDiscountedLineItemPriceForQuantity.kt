/*
 * Pairs a line-item quantity with a DiscountedItemPrice, serializable through
 * kotlinx.serialization.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class SFDiscountedLineItemPriceForQuantity(
    val quantity: Int,
    val discountedPrice: DiscountedItemPrice
)
