/*
 * Latitude and longitude pair as Doubles, with no range checked here.
 */
package com.alretra.kmp.core.domain.home

data class ParkLocation(
    val latitude: Double,
    val longitude: Double,
)
