package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * UI model for a wait time value and the timestamp it was created at.
 */
@Serializable
@Immutable
data class WaitTimeUiModel(
    val createdDateTime: String,
    val waitTime: Int
)
