/*
 * Serializable pair of restaurant and park ids, read from their prefixed JSON keys and renamed
 * here.
 */
package com.alretra.kmp.core.api.data.api.foodordering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VNFoodLocationApiModel(
    @SerialName("drupalRestaurantId")
    val restaurantId: Int,
    @SerialName("drupalParkId")
    val parkId: Int
)
