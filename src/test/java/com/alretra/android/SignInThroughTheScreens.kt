package com.alretra.android

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alretra.kmp.core.data.local.SessionManagerDao
import org.koin.mp.KoinPlatform

/**
 * MainActivity opened on the app's account link, which asks a signed-out user to sign in: [email] (a new device
 * account) is typed, then its password, through the sign-in screens, and the app leaves the sign-in once signed in.
 */
fun ComposeTestRule.signInThroughTheScreens(email: String, password: String = "Secret#123"): ActivityScenario<MainActivity> {
    deviceAccount(email, password)
    val scenario = ActivityScenario.launch<MainActivity>(appLink("account"))
    waitUntil(15_000) { onAllNodesWithText("Email address").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Email address").performTextInput(email)
    onNodeWithText("Continue").performScrollTo().performClick()
    waitUntil(10_000) { onAllNodesWithText("Forgot password?").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Password").performTextInput(password)
    onNode(hasText("Sign in") and hasClickAction()).performScrollTo().performClick()
    waitUntil("signed in and the sign-in screen left", 20_000) {
        KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn && onAllNodesWithText("Forgot password?").fetchSemanticsNodes().isEmpty()
    }
    return scenario
}
