/*
 * Shows any web page in a full-size web view, below a toolbar that holds a back button and a
 * caller-supplied title. Both the title and the URL come in as parameters, so this one composable
 * can serve every help or policy page. The back button pops the navigation back stack.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.AlreTraWebView
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun HelpAndPoliciesScreen(navController: NavController, title: String, url: String) {
    Screen(
        modifier = Modifier.fillMaxSize(),
        scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
        containerColor = AlreTraTheme.colorScheme.secondary,
        topBar = {
            AppToolbar(
                title = {
                    Text(
                        text = title,
                        style = AlreTraTheme.typography.headlineMedium
                    )
                },
                navigationIcon = { RoundedBackButton(onBackPressed = { navController.popBackStack() }) }
            )
        },
    ) {
        // The column fills the content area and aligns its child to the top start, so the page
        // begins directly under the toolbar.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The url is passed on exactly as it was received, with no check made here.
            AlreTraWebView(url = url, modifier = Modifier.fillMaxSize())
        }
    }
}
