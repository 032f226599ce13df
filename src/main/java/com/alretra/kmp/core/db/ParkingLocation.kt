/*
 * Row of the ParkingLocation table: parkId is required, and the other fields may be null.
 */
package com.alretra.kmp.core.db

data class ParkingLocation(
    val parkId: String,
    val latitude: Double?,
    val longitude: Double?,
    val timestamp: Long?,
    val image: String?,
)
