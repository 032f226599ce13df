package com.alretra.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.alretra.kmp.core.data.local.SessionManagerDao
import org.koin.mp.KoinPlatform

/** Waits (20 s at most) until some node of the app's windows shows [text]. */
fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) =
    waitUntil("\"$text\" shown", 20_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Taps the clickable node showing [text] once it shows (the one of an open sheet or dialog, whose window comes last),
 * scrolled into view where it sits in a scrolling list.
 */
fun ComposeTestRule.tap(text: String) {
    awaitText(text)
    onAllNodes(hasText(text) and hasClickAction()).onLast().apply { runCatching { performScrollTo() } }.performClick()
}

/**
 * Opens the sign-in as a signed-out user does once MainActivity is up: the More tab, then its "My account" row (its
 * own click, as the shell's raised button covers the row on this small screen).
 */
fun ComposeTestRule.openSignIn() {
    tap("More")
    awaitText("My account")
    onNodeWithText("My account").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    awaitText("Email address")
}

/** On the sign-in screen: [email], Continue, then [password] and Sign in, until the session is signed in. */
fun ComposeTestRule.signInOnScreen(email: String, password: String) {
    onNodeWithText("Email address").performTextReplacement(email)
    tap("Continue")
    awaitText("Forgot password?")
    typeSignInPassword(password)
    tap("Sign in")
    waitUntil("signed in", 20_000) { KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn }
}

/**
 * MainActivity started and [email] (a new device account) signed in through More's "My account", until the app has
 * left the sign-in screen.
 */
fun ComposeTestRule.startSignedIn(email: String, password: String = "Secret#123"): ActivityScenario<MainActivity> {
    deviceAccount(email, password)
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    openSignIn()
    signInOnScreen(email, password)
    waitUntil("the sign-in left", 20_000) { onAllNodesWithText("Forgot password?").fetchSemanticsNodes().isEmpty() }
    return scenario
}

/** Types [code] into the six code fields of the code sheet that is open (the sheet whose button reads Confirm). */
fun ComposeTestRule.typeCode(code: String) {
    val fields = onAllNodes(hasSetTextAction() and hasAnyAncestor(hasAnyDescendant(hasText("Confirm") and hasClickAction())))
    code.forEachIndexed { index, digit -> fields[index].performTextReplacement(digit.toString()) }
}

/** Types into the sign-in's password field (its placeholder goes once something is typed). */
fun ComposeTestRule.typeSignInPassword(password: String) =
    onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).performTextReplacement(password)
