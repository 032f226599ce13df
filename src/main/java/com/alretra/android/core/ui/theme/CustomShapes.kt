/*
 * Defines three extra-large corner shapes with default sizes and shares a single default instance
 * through a composition local.
 */
package com.alretra.android.core.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf

@Immutable
data class CustomShapes(
    val largeIncreased: RoundedCornerShape = RoundedCornerShape(Dimens.Size20dp3),
    val extraLargeIncreased: RoundedCornerShape = RoundedCornerShape(Dimens.Size32dp3),
    val extraExtraLarge: RoundedCornerShape = RoundedCornerShape(Dimens.Size48dp3),
    )

val DefaultCustomShapes = CustomShapes()

/**
 * Falls back to that same default instance when no shapes are provided higher in the tree.
 */
internal val LocalCustomShapes = staticCompositionLocalOf { DefaultCustomShapes }
