package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * A product or line-item price with its channel; validUntil is null when the price has no end.
 */
@Serializable
data class ProductPrice(
    val value: ProductPriceValue,
    val id: String,
    val country: String?,
    val key: String?,
    val validUntil: LocalDateTime?,
    val channel: Channel,
)
