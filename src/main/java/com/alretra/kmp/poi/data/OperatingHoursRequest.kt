package com.alretra.kmp.poi.data

/**
 * Key of [OperatingHoursStore]: the park whose hours are fetched and the day (epoch milliseconds)
 * they are read for.
 */
data class OperatingHoursRequest(
    val parkId: String,
    val currentDate: Long,
)
