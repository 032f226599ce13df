/*
 * Serializable holder for one available time, kept as its start text.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailableTimeUiModel(
    val from: String
)
