/*
 * Carries a custom line item through kotlinx serialization: id, key, name, price mode, quantity,
 * and its money and total price values.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkCustomLineItem(
    val id: String,
    val key: String,
    val money: NetworkProductPriceValue,
    val name: NetworkLabel,
    val priceMode: String,
    val quantity: Int,
    val totalPrice: NetworkProductPriceValue
)
