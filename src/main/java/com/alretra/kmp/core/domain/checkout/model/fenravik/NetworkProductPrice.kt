/*
 * Serializable price entry in which id and value are required, while key, country and validUntil
 * may be null.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkProductPrice(
    val value: NetworkProductPriceValue,
    val key: String?,
    val country: String?,
    val id: String,
    val validUntil: String?,
)
