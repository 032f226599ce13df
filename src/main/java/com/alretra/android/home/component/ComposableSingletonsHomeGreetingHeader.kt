package com.alretra.android.home.component

import androidx.compose.runtime.Composable
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * Fixed sample header for a signed-in user; the manage-account callback does nothing.
 */
val greetingHeaderLambda: @Composable () -> Unit = {
    HomeGreetingHeaderComponent(
        component = ParkHomeContent.WelcomeUserComponent(
            id = "",
            isVisible = true,
            userName = "Test User",
            isGuestUser = false,
            manageAccountText = "Manage Account"
        ),
        onManageAccountClick = {}
    )
}
