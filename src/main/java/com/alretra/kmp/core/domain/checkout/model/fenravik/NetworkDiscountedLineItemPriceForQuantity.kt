/*
 * Serializable discounted price of a line item for a stated quantity.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkDiscountedLineItemPriceForQuantity(
    val quantity: Int,
    val discountedPrice: NetworkDiscountedItemPrice
)
