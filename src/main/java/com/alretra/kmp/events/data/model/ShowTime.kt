/*
 * Decoding requires a day; an absent availableTimes key yields an empty list, not null.
 */
package com.alretra.kmp.events.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowTime(
    val day: String,
    val availableTimes: List<AvailableTime> = emptyList(),
)
