/*
 * Serializable time entry whose start value stays an unparsed string.
 */
package com.alretra.kmp.core.domain.event.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailableTime(
    val from: String,
)
