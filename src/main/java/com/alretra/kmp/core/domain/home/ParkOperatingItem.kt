/*
 * Immutable record of an assignment's name, description and time range as text.
 */
package com.alretra.kmp.core.domain.home

data class ParkOperatingItem(
    val assignmentDisplayName: String,
    val assignmentDescription: String,
    val timeFrom: String,
    val timeTo: String,
)
