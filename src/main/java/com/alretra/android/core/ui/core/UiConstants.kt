/*
 * Groups shared UI constant types, such as gradient color lists.
 */
package com.alretra.android.core.ui.core

import androidx.compose.ui.graphics.Color

object UiConstants{
    data class GradientData(
        val colors : List<Color>,
    )
}
