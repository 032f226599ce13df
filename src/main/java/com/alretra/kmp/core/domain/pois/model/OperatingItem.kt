/*
 * Serializable value with display text, start and end times kept as strings, and two flags;
 * hasTotalRide defaults to false.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingItem(
    val assignmentDisplayName: String,
    val assignmentDescription: String,
    val timeFrom: String,
    val timeTo: String,
    val isBuyout: Boolean,
    val hasTotalRide: Boolean = false,
)
