/*
 * Serializable day with its available times, which default to empty when omitted.
 */
package com.alretra.kmp.core.domain.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowTime(
    val day: String,
    val availableTimes: List<AvailableTime> = emptyList()
)
