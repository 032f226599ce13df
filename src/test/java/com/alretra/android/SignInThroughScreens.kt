package com.alretra.android

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.alretra.kmp.core.data.local.SessionManagerDao
import org.koin.mp.KoinPlatform

/**
 * Signs [email] in on the sign-in screen the app shows: the e-mail step, which the back end's pre-check passes, then
 * the password step, until the session holds the user. The account must exist on the device sign-in ([deviceAccount]).
 */
fun ComposeTestRule.signInThroughScreens(email: String, password: String) {
    waitUntil(15_000) { onAllNodesWithText("Email address").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Email address").performTextInput(email)
    onNodeWithText("Continue").performScrollTo().performClick()
    waitUntil(10_000) { onAllNodesWithText("Forgot password?").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Password").performTextInput(password)
    onNode(hasText("Sign in") and hasClickAction()).performScrollTo().performClick()
    keepToRealTimeUntil { KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn }
}
