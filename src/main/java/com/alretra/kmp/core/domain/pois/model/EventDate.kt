/*
 * Serializable start and end date pair held as strings; nothing checks their format or order.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class EventDate(
    val startDate: String,
    val endDate: String
)
