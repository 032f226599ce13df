/*
 * Serializable holder for a single from value, kept as a plain string.
 */
package com.alretra.kmp.events.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailableTime(
    val from: String,
)
