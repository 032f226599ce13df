/*
 * Serializable order line holding quantity, name, unit price in cents and its nested modifiers.
 */
package com.alretra.kmp.core.api.data.api.foodordering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has a default, so input may omit uuid, but every other field is required.
 */
@Serializable
public data class VNCompletedOrderItemApiModel(
    @SerialName("uuid") val id: String? = null,
    val quantity: Int,
    val modifiers: List<VNCompletedOrderModifierApiModel>,
    val name: String,
    val currentPriceInCents: Int,
)
