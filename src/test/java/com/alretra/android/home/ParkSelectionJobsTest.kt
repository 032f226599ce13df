package com.alretra.android.home

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.test.core.app.ActivityScenario
import com.alretra.android.MainActivity
import com.alretra.android.awaitScreen
import com.alretra.android.awaitText
import com.alretra.android.awaitUntil
import com.alretra.android.tap
import com.alretra.android.deviceAccount
import com.alretra.android.screenViews
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Choosing the park (3.1) and the forced home-park reselection (3.2) from MainActivity against the stub back end. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ParkSelectionJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun awaitList(vararg parks: String) = compose.awaitUntil("only ${parks.toList()} listed", 10_000) {
        parks.all { shown(it) } && listOf("Harbor Point", "Pine Ridge").filterNot { it in parks }.none { shown(it) }
    }

    @Test
    fun aParkSearchedFilteredAndTappedInTheListBecomesTheHomePark() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitScreen("park_home")
            compose.tap("Select your park")

            compose.awaitScreen("select_park_list")

            // No home park yet: both served parks that have a map are listed (Sunset Bay has none).
            awaitList("Harbor Point", "Pine Ridge")

            // A search matches the start of a name or city; one that matches no park lists none, and the clear button
            // lists them all again.
            val search = compose.onNode(hasSetTextAction())
            search.performTextInput("Pine")
            awaitList("Pine Ridge")
            search.performTextReplacement("Atlantis")
            awaitList()
            compose.onNodeWithContentDescription("Clear").performClick()
            awaitList("Harbor Point", "Pine Ridge")

            // The water-park filter keeps neither (both are theme parks); clearing it lists them again.
            compose.onNodeWithContentDescription("Filter").performClick()
            compose.awaitText("Water parks")
            compose.onAllNodes(isToggleable())[1].performClick() // the box beside "Water parks", below "Theme parks"
            compose.awaitUntil("Water parks ticked") { compose.onAllNodes(isOn()).fetchSemanticsNodes().size == 1 }
            compose.tap("Apply")
            awaitList()
            compose.onNodeWithContentDescription("Filter").performClick()
            compose.tap("Clear")
            awaitList("Harbor Point", "Pine Ridge")

            compose.tap("Pine Ridge")
            compose.awaitScreen("park_home")
            val home = KoinPlatform.getKoin().get<ParkRepository>()
            compose.awaitUntil("Pine Ridge stored") { runBlocking { home.getHomeParkNonFlow() }?.parkName == "Pine Ridge" }
        }
    }

    /**
     * The forced home-park (re)selection (3.2) of a signed-in customer: the app asks for a park while there is none
     * (once only, as the one-time reselection of a profile park the config lists), and again while the home park is
     * one the remote config lists; the park chosen is saved to the profile and stored, and a later start asks no more.
     */
    @Test
    fun aSignedInCustomerChoosesAHomeParkTheConfigDoesNotList() {
        postToStub("/admin/remote-config", JSONObject().put("forcedParkChangeCodesJson", """{"enabled": true, "codes": ["pr"]}""")
            .put("homeParkReselectionConfig", """{"enabled": true, "codes": ["hp"]}""").toString())
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        // A start as a guest first: that activity's view models must not outlive it and hold up the next one's.
        ActivityScenario.launch(MainActivity::class.java).use { compose.awaitScreen("park_home") }
        deviceAccount("alex@example.com", "Secret#123")
        runBlocking { Amplify.Auth.signIn("alex@example.com", "Secret#123") }
        val koin = KoinPlatform.getKoin()
        ActivityScenario.launch(MainActivity::class.java).use {
            for ((round, park) in listOf(1 to "Pine Ridge", 2 to "Harbor Point")) {
                compose.awaitUntil("forced park selection #$round") { screenViews().count { it == "force_park_selection" } == round }
                // The park dropdown shows "Select", or the home park the profile holds.
                val dropdown = hasClickAction() and !hasText("CONTINUE")
                compose.awaitUntil("the park dropdown") { compose.onAllNodes(dropdown).fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodes(dropdown).onFirst().performClick()
                compose.tap(park)
                compose.awaitUntil("$park chosen") { compose.onAllNodes(hasText("CONTINUE") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
                compose.tap("CONTINUE")
                compose.awaitUntil("$park stored") { runBlocking { koin.get<ParkRepository>().getHomeParkNonFlow() }?.parkName == park }
            }
            compose.awaitScreen("park_home")
            compose.awaitText("Alex")
            assertEquals(2, screenViews().count { it == "force_park_selection" })
            val profile = runBlocking { koin.get<ProfileApi>().getCustomerProfile() } as ApiResponse.Success
            assertEquals("HP", profile.data.siteCode)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Alex")
            assertEquals(2, screenViews().count { it == "force_park_selection" })
        }
    }
}
