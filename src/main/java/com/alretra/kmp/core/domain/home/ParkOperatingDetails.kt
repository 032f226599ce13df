package com.alretra.kmp.core.domain.home

import java.util.ArrayList

/**
 * Items have no declared element type, so readers must check or cast each one.
 */
data class ParkOperatingDetails(
    val operatingTypeId: Int,
    val operatingTypeName: String,
    val items: List<ParkOperatingItem>
)
