/*
 * Wrapper that decodes a JSON object whose total key holds one VNOrderTotalApiModel.
 */
package com.alretra.kmp.core.api.data.api.foodordering.model

import kotlinx.serialization.Serializable

@Serializable
data class VNOrderTotalsApiModel(
    val total: VNOrderTotalApiModel
)
