/*
 * Links a discount reference to its discounted amount, for kotlinx serialization.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkDiscountedItemPortion(
    val discount: NetworkCtReference,
    val discountedAmount: NetworkProductPriceValue
)
