package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * UI model for a show item.
 */
@Serializable
@Immutable
data class ShowItemUiModel(
    /**
     * The assignment location
     */
    val assignmentLocation: String,
    /**
     * The assignment description
     */
    val assignmentDescription: String,
    /**
     * The show times
     */
    val times: String
)
