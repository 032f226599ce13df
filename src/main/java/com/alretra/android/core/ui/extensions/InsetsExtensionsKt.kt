package com.alretra.android.core.ui.extensions

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Height of the navigation bar inset, converted to dp with the current density.
 */
@get:Composable
val navigationBarHeight: Dp
    get() = toDp(WindowInsets.navigationBars.getBottom(LocalDensity.current))

/**
 * Same conversion as navigationBarHeight, but reads the top of the status bar inset.
 */
@get:Composable
val statusBarHeight: Dp
    get() = toDp(WindowInsets.statusBars.getTop(LocalDensity.current))
