/*
 * Pairs an integer id with a name as one serializable, immutable value.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class IdNameUiModel(
    val id: Int,
    val name: String
)
