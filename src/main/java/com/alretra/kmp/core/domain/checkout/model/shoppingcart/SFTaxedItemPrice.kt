/*
 * Serializable price record with three required totals, net, gross and tax, each stored as a
 * ProductPriceValue.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class SFTaxedItemPrice(
    val totalNet: ProductPriceValue,
    val totalGross: ProductPriceValue,
    val totalTax: ProductPriceValue
)
