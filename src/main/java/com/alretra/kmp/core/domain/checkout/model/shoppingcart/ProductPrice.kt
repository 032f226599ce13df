package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * A variant's price; validUntil is null when the price has no end or its time could not be read.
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
