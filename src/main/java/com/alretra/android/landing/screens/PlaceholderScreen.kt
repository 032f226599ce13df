/*
 * Shows an empty, full-screen box in the theme's surface color with vertical scroll gesture
 * handling attached, and gives it a preview.
 */
package com.alretra.android.landing.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun PlaceholderScreen() {
    // The box has no children, so fillMaxSize lets it take all the space its parent allows.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AlreTraTheme.colorScheme.surface)
            .scrollable(state = rememberScrollState(), orientation = Orientation.Vertical)
    )
}

@Preview
@Composable
private fun PlaceholderScreen_Preview() {
    PlaceholderScreen()
}
