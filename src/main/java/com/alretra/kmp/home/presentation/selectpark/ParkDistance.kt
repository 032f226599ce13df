package com.alretra.kmp.home.presentation.selectpark

/**
 * Result of park distance calculation
 *
 * @property distanceInMeter Distance in meters.
 */
data class ParkDistance(
    val parkId: String,
    val distance: Int,
    val distanceUnit: String,
    val distanceInMeter : Double = 0.0
)
