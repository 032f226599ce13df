/*
 * Serializable show day and its available times, which default to empty when omitted.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowTimeUiModel(
    val day: String,
    val availableTimes: List<AvailableTimeUiModel> = emptyList()
)
