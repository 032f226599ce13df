/*
 * Holds one decoded operating entry: an assignment's name and description, its time range as text,
 * and a buyout flag.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingItemResponse(
    val assignmentDisplayName: String,
    val assignmentDescription: String,
    val timeFrom: String,
    val timeTo: String,
    val isBuyout: Boolean
)
