/*
 * Wraps the Material 3 TopAppBar with theme colours, a shadow and bottom-only rounded corners,
 * passing title, icon, actions and scroll behaviour through. The default enterAlways behaviour
 * reacts only once the caller attaches its nestedScrollConnection to the scrolling content; null
 * keeps the bar fixed.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * TopAppBar and its scroll behaviours are experimental Material 3 APIs, so this opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    containerColor: Color = AlreTraTheme.colorScheme.background,
    contentColor: Color = AlreTraTheme.colorScheme.primary,
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.enterAlwaysScrollBehavior(),
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    // RoundedCornerShape takes top-start, top-end, bottom-end, bottom-start, so only the bottom
    // corners round. The shadow comes first with clip = false so it draws outside the bar, and the
    // later clip trims only the bar's content.
    TopAppBar(
        title = title,
        modifier = modifier
            .shadow(
                elevation = Dimens.Size2dp2,
                shape = RoundedCornerShape(0.dp, 0.dp, Dimens.Size12dp3, Dimens.Size12dp3),
                clip = false
            )
            .clip(RoundedCornerShape(0.dp, 0.dp, Dimens.Size12dp3, Dimens.Size12dp3)),
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            titleContentColor = contentColor
        ),
        scrollBehavior = scrollBehavior,
    )
}

@Preview(showBackground = true)
@Composable
private fun HomeToolbar_Preview() {
    AlreTraTheme {
        HomeToolbar(title = {})
    }
}
