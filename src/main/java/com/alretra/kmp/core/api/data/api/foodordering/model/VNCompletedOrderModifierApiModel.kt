/*
 * Serializable modifier with a name and a price in cents, nested under an order item.
 */
package com.alretra.kmp.core.api.data.api.foodordering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id maps to the uuid key and may be absent.
 */
@Serializable
public data class VNCompletedOrderModifierApiModel(
    @SerialName("uuid") val id: String? = null,
    val name: String,
    val currentPriceInCents: Int,
)
