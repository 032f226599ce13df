/*
 * Builds a full-screen page that loads a given URL inside Screen, with a toolbar holding only a
 * back button that hands control back through onBack.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun WebViewScreen(
    url: String,
    onBack: () -> Unit
) {
    // The scroll behavior is handed to Screen rather than to the toolbar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The first two arguments are positional, so they must follow Screen's parameter order.
    Screen(
        Modifier.fillMaxSize(),
        AlreTraTheme.colorScheme.secondary,
        topBar = {
            AppToolbar(
                title = {},
                navigationIcon = {
                    RoundedBackButton {
                        onBack()
                    }
                }
            )
        },
        scrollBehavior = scrollBehavior,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The web view fills a Column that itself fills the content area, so the page
                // takes all the space Screen gives its content.
                AlreTraWebView(
                    url = url,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    )
}
