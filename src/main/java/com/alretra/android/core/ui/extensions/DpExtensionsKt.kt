/*
 * Converts between pixels and dp using the density of the current composition.
 */
package com.alretra.android.core.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun toDp(float: Float): Dp = with(LocalDensity.current) {
    float.toDp()
}

@Composable
fun toPx(int: Dp): Float = with(LocalDensity.current) {
    int.toPx()
}

/**
 * Int pixels go through the Float overload.
 */
@Composable
fun toDp(int: Int): Dp = toDp(int.toFloat())
