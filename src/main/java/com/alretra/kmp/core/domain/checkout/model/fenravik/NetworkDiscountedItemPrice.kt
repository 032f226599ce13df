/*
 * Serializable item price that pairs a value with the discount portions it includes.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkDiscountedItemPrice(
    val value: NetworkProductPriceValue,
    val includedDiscounts: List<NetworkDiscountedItemPortion>
)
