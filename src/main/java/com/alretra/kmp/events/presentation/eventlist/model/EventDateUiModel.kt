/*
 * Serializable date range kept as text, with a ready display string.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import kotlinx.serialization.Serializable

@Serializable
data class EventDateUiModel(
    val startDate: String,
    val endDate: String,
    val formattedDate: String
)
