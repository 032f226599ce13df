package com.alretra.android.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.MainActivity
import com.alretra.android.awaitScreen
import com.alretra.android.awaitText
import com.alretra.android.awaitUntil
import com.alretra.android.tap
import com.alretra.android.deviceAccount
import com.alretra.android.pickHomePark
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import com.urbanairship.Airship
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The park home (jobs 4.1, 4.2) from MainActivity against the stub back end. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ParkHomeJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /**
     * The home park's dashboard (4.1): its hours, featured products and events, and a greeting, of a guest (who picked
     * Pine Ridge first and changed to Harbor Point from the toolbar) and then of the signed-in customer inside the park,
     * to whom the rides' waits show too; the screens the app logs carry the park (15.6).
     */
    @Test
    fun theHomeParksDashboardShowsItsHoursWaitsProductsEventsAndGreeting() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.pickHomePark("Pine Ridge")
            // The toolbar's park name opens the park list (clicked by its action, as the toolbar may be scrolled away).
            compose.tap(hasText("Pine Ridge") and hasClickAction())
            compose.awaitScreen("select_park_list")
            compose.tap("Harbor Point")
            compose.awaitScreen("park_home")
            for (text in listOf("Guest", "10:00 AM - 10:00 PM", "Thunder Loop", "Harbor Point Day Ticket", "Pirates of the Pier")) {
                compose.awaitText(text)
            }
        }
        deviceAccount("alex@example.com", "Secret#123")
        runBlocking { Amplify.Auth.signIn("alex@example.com", "Secret#123") }
        // Radar's API, which places the device in the park, is out of reach here: the app's own developer override does.
        KoinPlatform.getKoin().get<SettingsDao>().apply {
            shouldOverrideConfig = true
            overrideParkCode = "HP"
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitScreen("park_home")
            compose.awaitText("Alex")
            // The screens the app logs carry the home park, Harbor Point's id.
            compose.awaitUntil("the park on the logged screens") {
                Airship.analytics.events.last { it.eventName == "screen_view" }.properties["park_selected"] == "1"
            }
            // The stub reports waits only while the park is open (10:00 to 22:00 at Harbor Point), as the back end does.
            val open = LocalTime.now(ZoneId.of("America/New_York")).let { it >= LocalTime.of(10, 0) && it < LocalTime.of(22, 0) }
            compose.awaitText(if (open) "35 min" else "<15 min")
        }
    }

    /** A featured product tapped on the dashboard (4.2) opens its page. */
    @Test
    fun aFeaturedProductTappedOpensItsPage() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.pickHomePark("Harbor Point")
            // The parts above the card load on their own; the card is tapped once they show, so none moves it away.
            for (text in listOf("10:00 AM - 10:00 PM", "Thunder Loop", "No tickets or passes yet")) {
                compose.awaitText(text)
            }
            compose.tap("Harbor Point Day Ticket")
            compose.awaitScreen("web_view")
            assertEquals("https://shop.example.com/hp-day", loadedPage(scenario))
        }
    }

    /** A featured-product link the app is opened with (4.2) lands on the park home, which opens the product's page. */
    @Test
    fun aFeaturedProductLinkOpensItsPageOnArrival() {
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/feature-product/1/shop.example.com/season-pass")
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            assertEquals("https://shop.example.com/season-pass", loadedPage(scenario))
        }
    }

    /** The page the app's web view loads. */
    private fun loadedPage(scenario: ActivityScenario<MainActivity>): String? {
        var page: String? = null
        compose.awaitUntil("a page loaded", 30_000) {
            scenario.onActivity { page = it.window.decorView.webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }
            page != null
        }
        return page
    }

    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }
}
