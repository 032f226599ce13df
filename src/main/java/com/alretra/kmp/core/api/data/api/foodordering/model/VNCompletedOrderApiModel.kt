/*
 * Holds a completed food order as decoded by kotlinx.serialization, with the JSON keys "location"
 * and "total" read into renamed properties.
 */
package com.alretra.kmp.core.api.data.api.foodordering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, and the
 * nullable ones may hold null.
 */
@Serializable
data class VNCompletedOrderApiModel(
    @SerialName("location")
    val foodLocation: VNFoodLocationApiModel?,
    val items: List<VNCompletedOrderItemApiModel>,
    @SerialName("total")
    val orderTotals: VNOrderTotalApiModel,
    val orderId: String,
    val orderStatus: String,
    val orderDisplayStatus: String,
    val orderNumber: String?,
    val orderDate: String,
    val arrivalTime: ArrivalTimeApiModel?,
)
