/*
 * Serializable price record that stores the amount as an integer centAmount next to fractionDigits
 * and currencyCode, so no floating-point amount is kept.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkProductPriceValue(
    val type: String,
    val fractionDigits: Int,
    val centAmount: Int,
    val currencyCode: String,
)
