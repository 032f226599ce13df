/*
 * Holds serializable net, gross and tax totals as NetworkProductPriceValue; all three lack
 * defaults, so decoding needs each key.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik.cart

import com.alretra.kmp.core.domain.checkout.model.fenravik.NetworkProductPriceValue

import kotlinx.serialization.Serializable

@Serializable
data class NetworkTaxedPrice(
    val totalNet: NetworkProductPriceValue,
    val totalGross: NetworkProductPriceValue,
    val totalTax: NetworkProductPriceValue
)
