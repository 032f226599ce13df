package com.alretra.android

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The identity jobs from the app's start: MainActivity on the stub back end, reached the way the app reaches them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class IdentityStartTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val email = "alex@example.com"
    private val password = "Secret#123"

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /**
     * A signed-out user follows the app's account link (2.1): the app asks for the sign-in, checks the e-mail with
     * the back end, then signs the account in with its password.
     */
    @Test
    fun theAccountLinkAsksForTheSignInAndSignsTheAccountIn() {
        deviceAccount(email, password)
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/account")
        ActivityScenario.launch<MainActivity>(link).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Email address").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Email address").performTextInput("alex@example")
            compose.onNodeWithText("Continue").assertIsNotEnabled()
            compose.onNodeWithText("Email address").performTextInput(".com")
            compose.onNodeWithText("Continue").performScrollTo().performClick()
            // The stub back end's pre-check knows the e-mail, so the password step opens with it.
            compose.waitUntil(5000) { compose.onAllNodesWithText("Forgot password?").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Password").performTextInput(password)
            compose.onNode(hasText("Sign in") and hasClickAction()).performScrollTo().performClick()
            compose.waitUntil(10_000) { KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn }
        }
    }
}
