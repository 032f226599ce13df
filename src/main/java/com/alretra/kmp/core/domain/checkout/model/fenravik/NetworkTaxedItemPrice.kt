/*
 * Serializable holder for an item's total net, gross and tax amounts, each kept as a
 * NetworkProductPriceValue.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkTaxedItemPrice(
    val totalNet: NetworkProductPriceValue,
    val totalGross: NetworkProductPriceValue,
    val totalTax: NetworkProductPriceValue,
)
