/*
 * Wraps the Material 3 center-aligned top app bar, defaulting to the theme's primary title color
 * and a transparent background, with title, navigation icon and actions left as caller-supplied
 * slots.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Passing null for scrollBehavior keeps the bar fixed; any behavior given only collapses or
 * reveals the bar once its nestedScrollConnection is attached to the scrolling content.
 */
@Composable
fun TopToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    titleColor: Color = AlreTraTheme.colorScheme.primary,
    containerColor: Color = Color.Transparent,
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.enterAlwaysScrollBehavior(),
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Only the container and title colors are overridden; icon and action colors keep the
    // topAppBarColors defaults.
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            titleContentColor = titleColor
        ),
        scrollBehavior = scrollBehavior
    )
}

// PREVIEW ONLY HERE
@Preview(showBackground = true)
@Composable
fun TopToolbarPreview() {
    AlreTraTheme {

    }
}
