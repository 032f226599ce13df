package com.alretra.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.deeplinks.model.DeepLinkType
import com.alretra.android.radar.AndroidRadarManager
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.ui.presentation.app.AppViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.stubserver.AppBackEndTest
import com.illumix.nativecommunicationbridge.AndroidNativeCommunicationBridge
import com.urbanairship.Airship
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as the README's start command runs it: the stub back end, AlreTraApp, then MainActivity up to
 * its first screen, and the jobs of the shell from there. With `-Dalretra.screenshot=FILE` the first screen is
 * written to FILE as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest : AppBackEndTest() {
    // Compose's test environment drives the app's compositions; it stops the endless animations (the park home's
    // shimmer, the magic wand) that would otherwise keep the main looper from ever going idle.
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The screen each visit logs (job 15.6): the app's analytics hand it to Airship, whose stand-in keeps it. */
    private fun screens() = Airship.analytics.events.filter { it.eventName == "screen_view" }.map { it.properties["screen_name"] }

    private fun awaitScreen(name: String) = compose.waitUntil("$name after ${screens()}", 20_000) { screens().lastOrNull() == name }

    private fun clickText(text: String) {
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
    }

    /**
     * The app comes up on its first screen, the splash (1.1), which shows its logo (the placeholder's solid shape
     * at the screen's centre) once it has loaded, then hands over to the park home.
     */
    @Test
    fun mainActivityShowsItsFirstScreen() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var picture: Bitmap? = null
            compose.waitUntil("the splash's logo", 20_000) {
                scenario.onActivity { activity ->
                    assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
                    val view = activity.window.decorView
                    val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(drawn))
                    if (drawn.getPixel(drawn.width / 2, drawn.height / 2) == android.graphics.Color.rgb(0xf2, 0xb7, 0x05)) picture = drawn
                }
                picture != null
            }
            System.getProperty("alretra.screenshot")?.let { path ->
                File(path).apply { parentFile?.mkdirs() }.outputStream().use { picture!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            awaitScreen("park_home")
        }
    }

    /**
     * A link handed to MainActivity (job 15.3): a web page URL opens over https without the site's headers and wins
     * over an app link; an app link is kept as given.
     */
    @Test
    fun deepLinkExtrasAreParsed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val both = Intent().putExtra("webpageURL", "http://example.com/tickets").putExtra("AlreTra:DeepLink", "https://example.com/products")
        runBlocking { activity.parseIncomingDeepLink(both, activity) }
        assertEquals(DeepLinkType.WEB_LINK, activity.deepLinkFlow.value?.type)
        assertEquals("https://example.com/tickets?noheaders=", activity.deepLinkFlow.value?.linkString)

        runBlocking { activity.parseIncomingDeepLink(Intent().putExtra("AlreTra:DeepLink", "https://example.com/products"), activity) }
        assertEquals(DeepLinkType.APP_LINK, activity.deepLinkFlow.value?.type)
        assertEquals("https://example.com/products", activity.deepLinkFlow.value?.linkString)
    }

    /**
     * Links reach their screens through the app's routing (job 15.3): the one MainActivity is launched with, and
     * one handed to the running activity as a new intent.
     */
    @Test
    fun deepLinksOpenTheirScreens() {
        val link = { path: String ->
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("AlreTra:DeepLink", "https://example.com/$path")
        }
        ActivityScenario.launch<MainActivity>(link("events-shows")).use { scenario ->
            awaitScreen("upcoming_shows_and_events")
            scenario.onActivity { it.onNewIntent(link("algolia-search/coasters"), it.initialCaller) }
            awaitScreen("search")
        }
    }

    /**
     * The shell (jobs 16.1, 13.1): a bottom tab opens its tab, and an item of the magic-wand menu opens its task's
     * screen; each screen logs its visit (15.6).
     */
    @Test
    fun bottomTabsAndTheMagicWandMenuNavigate() {
        runBlocking { KoinPlatform.getKoin().get<ParkRepository>().setHomePark("1") }
        ActivityScenario.launch(MainActivity::class.java).use {
            awaitScreen("park_home")
            // The home park's dashboard arrives from the stub back end: its toolbar names the park once loaded.
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Harbor Point").fetchSemanticsNodes().isNotEmpty() }
            clickText("More")
            awaitScreen("more_menu")

            // The wand is the button just above its "I want to" label.
            val label = compose.onNodeWithText("I want to").fetchSemanticsNode().boundsInRoot
            compose.onNode(hasClickAction() and SemanticsMatcher("above the wand's label") {
                it.boundsInRoot.bottom in label.top - 60f..label.top && label.center.x in it.boundsInRoot.left..it.boundsInRoot.right
            }).performClick()
            clickText("Find events and shows")
            awaitScreen("upcoming_shows_and_events")
            assertEquals(listOf("park_home", "more_menu", "upcoming_shows_and_events"), screens().takeLast(3))
        }
    }

    /**
     * Radar geofencing through the app's binding (job 15.4): the park's enter and exit events, as the SDK hands them
     * to the receiver the app registered, set the app's in-park state.
     */
    @Test
    fun radarEventsSetTheAppsInParkState() {
        runBlocking { KoinPlatform.getKoin().get<ParkRepository>().setHomePark("1") }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The park home hands the home park's code to the radar manager; its events are the ones that count.
            val manager = KoinPlatform.getKoin().get<RadarManager>() as AndroidRadarManager
            compose.waitUntil(20_000) { manager.selectedParkCode != null }
            val park = manager.selectedParkCode
            val geofence = JSONObject().put("_id", "g1").put("description", "park").put("tag", "park").put("externalId", park)
                .put("metadata", JSONObject().put("park", park))
            val user = RadarUser.fromJson(JSONObject().put("_id", "u1").put("geofences", JSONArray(listOf(geofence))))
            // The SDK's own hand-over of the events its API returns to the registered receiver.
            val send = Radar::class.java.getMethod("sendEvents\$sdk_release", Array<RadarEvent>::class.java, RadarUser::class.java)
            fun insidePark(): Boolean {
                var inside = false
                scenario.onActivity { inside = (ViewModelStore.get(it).getOrCreate(AppViewModel::class.java) { error("no AppViewModel") } as AppViewModel).state.value.isInsidePark }
                return inside
            }
            for ((type, inside) in listOf("user.entered_geofence" to true, "user.exited_geofence" to false)) {
                val event = RadarEvent.fromJson(
                    JSONObject().put("_id", "e-$type").put("createdAt", "2026-12-15T07:00:00.000Z").put("actualCreatedAt", "2026-12-15T07:00:00.000Z")
                        .put("live", false).put("type", type).put("geofence", geofence).put("confidence", 3)
                        .put("location", JSONObject().put("coordinates", JSONArray(listOf(-79.54, 43.84)))),
                )!!
                send.invoke(Radar, arrayOf(event), user)
                compose.waitUntil(10_000) { insidePark() == inside }
            }
        }
    }

    /**
     * The Unity mini-game's hand-over (job 14.1; Unity is a stand-in): the game activity, started with a game to load,
     * tells MainActivity; Unity's "unity_ready" gets the game sent to it, and the app's "app_ready" brings the game
     * activity forward with the exit extra, which finishes it.
     */
    @Test
    fun theUnityGameLoadsAndExits() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            MainActivity.lastUrl = "{\"name\": \"hidenseek\", \"title\": \"\"}"
            val game = Robolectric.buildActivity(MainUnityActivity::class.java, Intent().putExtra("load", MainActivity.lastUrl)).setup()
            scenario.onActivity { assertEquals("loadExperience", it.nfcRead.value) }
            AndroidNativeCommunicationBridge.receiveMessage("unity_ready")
            AndroidNativeCommunicationBridge.receiveMessage("app_ready")
            scenario.onActivity { activity ->
                assertTrue(activity.deepLinkHandled)
                val exit = shadowOf(activity).nextStartedActivity
                assertEquals(MainUnityActivity::class.java.name, exit.component?.className)
                game.newIntent(exit)
            }
            assertTrue(game.get().isFinishing)
        }
    }
}
