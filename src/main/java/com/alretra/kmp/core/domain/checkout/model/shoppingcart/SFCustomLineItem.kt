/*
 * Immutable serializable line item; no field has a default, so decoding requires every key to be
 * present.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class SFCustomLineItem(
    val id: String,
    val key: String,
    val money: ProductPriceValue,
    val name: String,
    val priceMode: String,
    val quantity: Int,
    val totalPrice: ProductPriceValue
)
