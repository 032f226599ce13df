/*
 * Pairs a dining plan id with its name as an immutable, serializable value.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class DiningPlanUiModel(
    val id: Int,
    val name: String
)
