package com.alretra.kmp.core.domain.home

/**
 * The operating-hour items of one operating type.
 */
data class ParkOperatingDetails(
    val operatingTypeId: Int,
    val operatingTypeName: String,
    val items: List<ParkOperatingItem>
)
