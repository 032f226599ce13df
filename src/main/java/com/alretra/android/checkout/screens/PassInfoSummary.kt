/*
 * Shows a screen scaffold whose toolbar holds only a rounded back button that calls onBack, above
 * an empty content area.
 */
package com.alretra.android.checkout.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun PassInfoSummary(
    onBack:()->Unit
) {

    // The same behavior object goes to both AppToolbar and Screen, so the toolbar and the screen
    // share one enter-always scroll state.
    val behavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    val modifier = Modifier.fillMaxSize()
    val backgroundColor = AlreTraTheme.customColorScheme.sfPrimaryBackground

    Screen(
        modifier = modifier,
        containerColor = backgroundColor,
        topBar = {
            AppToolbar(
                title = {},
                actions = {
                    RoundedBackButton(onBackPressed = { onBack() })
                },
                scrollBehavior = behavior
            )
        },
        scrollBehavior = behavior,
        content = {

        }
    )
}

@Preview(showBackground = true)
@Composable
fun UpdatePassSummaryPreview() {
    // The preview wraps the screen in AlreTraTheme because PassInfoSummary reads its custom color
    // scheme for the background.
    AlreTraTheme {
        PassInfoSummary(onBack = {})
    }
}
