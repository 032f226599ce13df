/*
 * Holds four integer height bounds, a minimum and maximum each for the alone and accompanied
 * cases.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class HeightUiModel(
    val maxAlone: Int,
    val minAlone: Int,
    val maxAccompanied: Int,
    val minAccompanied: Int
)
