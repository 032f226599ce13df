/*
 * Models one operating type from a remote JSON response: its numeric id, its name and the list of
 * items grouped under it.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OperatingsResponse(
    @SerialName("operatingTypeId") val operatingTypeId: Int,
    @SerialName("operatingTypeName") val operatingTypeName: String,
    @SerialName("items") val items: List<OperatingItemResponse>
)
