/*
 * Holds one composable that renders the greeting header with fixed sample content for a logged-in
 * user.
 */
package com.alretra.android.home.component

import androidx.compose.runtime.Composable
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * The click handler is a no-op, so taps do nothing.
 */
val greetingHeaderLambda: @Composable () -> Unit = {
    HomeGreetingHeaderComponent(
        content = ParkHomeContent.WelcomeUserComponent(
            id = "",
            isVisible = true,
            name = "Test User",
            isLoggedIn = true,
            buttonText = "Manage Account"
        ),
        onClick = {}
    )
}
