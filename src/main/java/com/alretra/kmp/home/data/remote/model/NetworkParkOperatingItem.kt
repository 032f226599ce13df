/*
 * Serializable operating entry that pairs a name and description with from and to times, all
 * non-null strings.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkParkOperatingItem(
    val assignmentDisplayName: String,
    val assignmentDescription: String,
    val timeFrom: String,
    val timeTo: String,
)
