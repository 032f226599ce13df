package com.alretra.kmp.core.domain.home

/**
 * One park's operating hours for one date, grouped by operating type.
 */
data class AllParkOperatingHours(
    val parkId: String,
    val date: String,
    val isParkClosed: Boolean,
    val operatings: List<ParkOperatingDetails>,
)
