package com.alretra.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.deeplinks.model.DeepLinkType
import com.alretra.kmp.core.ui.presentation.app.AppViewModel
import com.alretra.kmp.core.ui.presentation.app.model.AppState
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import com.illumix.nativecommunicationbridge.AndroidNativeCommunicationBridge
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /** The app's shell state, as the shell's view model holds it. */
    private fun appState(scenario: ActivityScenario<MainActivity>): AppState {
        lateinit var state: AppState
        scenario.onActivity { state = (ViewModelStore.get(it).getOrCreate(AppViewModel::class.java) { error("no AppViewModel") } as AppViewModel).state.value }
        return state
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
            compose.awaitScreen("park_home")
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

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun link(path: String) = Intent(context, MainActivity::class.java).putExtra("AlreTra:DeepLink", "https://example.com/$path")

    /** An App Link as the system hands it over: the intent's data (Play services, for dynamic links, are unavailable here). */
    private fun appLink(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.app.example/$path"), context, MainActivity::class.java)

    /**
     * Links reach their screens through the app's routing (job 15.3): the one MainActivity is launched with, and those
     * handed to the running activity as a new intent, an App Link among them; an unknown one leads to the park home.
     */
    @Test
    fun deepLinksOpenTheirScreens() {
        ActivityScenario.launch<MainActivity>(link("events-shows")).use { scenario ->
            compose.awaitScreen("upcoming_shows_and_events")
            scenario.onActivity { it.onNewIntent(link("algolia-search/coasters"), it.initialCaller) }
            compose.awaitScreen("search")
            scenario.onActivity { it.onNewIntent(appLink("events-shows"), it.initialCaller) }
            compose.awaitScreen("upcoming_shows_and_events")
            scenario.onActivity { it.onNewIntent(appLink("no-such-page"), it.initialCaller) }
            compose.awaitScreen("park_home")
        }
    }

    /** A signed-in user's link that arrives while the splash still shows (15.3) opens its screen once the splash ends. */
    @Test
    fun aLinkArrivingDuringTheSplashOpensItsScreenAfterIt() {
        signedInAtHarborPoint()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.onNewIntent(link("events-shows"), it.initialCaller) }
            compose.awaitScreen("upcoming_shows_and_events")
        }
    }

    /** The wallet's App Link, opened at launch by a guest (15.3), asks for the sign-in the wallet needs. */
    @Test
    fun aGuestOpeningTheWalletLinkIsAskedToSignIn() {
        ActivityScenario.launch<MainActivity>(appLink("wallet")).use { compose.awaitText("Email address") }
    }

    /**
     * The shell (job 16.1): without a home park, the Wallet tab opens the park picker, whose button leads to the park
     * list; with the park picked there, each tab opens its screen, and each visit is logged (15.6).
     */
    @Test
    fun theTabsAskForAParkFirstThenOpenTheirScreens() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitScreen("park_home")
            compose.tap("Wallet")
            compose.tap("Request park access")
            compose.awaitScreen("select_park_list")
            compose.tap("Harbor Point")
            compose.awaitScreen("park_home")
            for ((tab, screen) in listOf("More" to "more_menu", "Park" to "park_home")) {
                compose.tap(tab)
                compose.awaitScreen(screen)
            }
            // A guest's wallet holds no passes yet (it logs its view once a wallet tab is chosen).
            compose.tap("Wallet")
            compose.awaitText("Nothing here yet")
        }
    }

    /**
     * The magic wand (job 13.1) of a signed-in user inside the park and its gaming area: each item of its menu opens
     * its task's screen.
     */
    @Test
    fun eachMagicWandItemOpensItsTask() {
        signedInAtHarborPoint()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.awaitScreen("park_home")
            sendRadarEvents("user.entered_geofence", listOf(compose.homeParkGeofence("park"), compose.homeParkGeofence("camp snoopy")))
            compose.awaitUntil("inside the park's gaming area, signed in") { appState(scenario).run { isInsidePark && isARGamesVisible && isUserLoggedIn } }
            val items = listOf(
                "Find events and shows" to { compose.awaitScreen("upcoming_shows_and_events") },
                "Chat with us" to { compose.awaitScreen("web_view") },
                "Buy tickets" to { compose.awaitText("Season Passes") }, // the listing's tabs; it logs no screen view
                "Find my parking spot" to { compose.awaitScreen("find_parking") },
                // Explore's items, each on its category (the last one stays open).
                "Check wait times" to { exploreLists("Harbor Wheel", not = "Anchor Gifts") },
                "Order food" to { exploreLists("Dock Grill", not = "Thunder Loop") },
            )
            for ((item, opened) in items) {
                openWand()
                compose.mainClock.advanceTimeBy(1_000) // the menu's items are revealed
                // The menu's list is taller than this small screen: it scrolls to the item.
                compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                    .performScrollToNode(hasText(item))
                compose.tap(item)
                opened()
                compose.mainClock.advanceTimeBy(1_000) // the screen's slide-in ends
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                compose.awaitScreen("park_home")
            }
        }
    }

    /**
     * The magic wand's menu (job 13.1), open when the user enters the gaming area and AR games joins it, closes on an
     * item's tap and the item's screen opens.
     */
    @Test
    fun theWandsMenuClosesOnAnItemAfterARGamesJoinedIt() {
        signedInAtHarborPoint()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.awaitScreen("park_home")
            sendRadarEvents("user.entered_geofence", listOf(compose.homeParkGeofence("park")))
            compose.awaitUntil("inside the park, signed in") { appState(scenario).run { isInsidePark && isUserLoggedIn } }
            openWand()
            compose.mainClock.advanceTimeBy(1_000) // the menu's items are revealed
            sendRadarEvents("user.entered_geofence", listOf(compose.homeParkGeofence("park"), compose.homeParkGeofence("camp snoopy")))
            compose.awaitUntil("inside the gaming area") { appState(scenario).isARGamesVisible }
            compose.tap("Buy tickets")
            compose.awaitText("Season Passes")
            compose.mainClock.advanceTimeBy(1_000) // the menu's rows hide
        }
    }

    /** Explore's list opened on the item's category: it lists [poi] and not [not]. */
    private fun exploreLists(poi: String, not: String) {
        compose.awaitScreen("explore_list")
        compose.awaitText(poi, substring = true)
        assertTrue(compose.onAllNodesWithText(not, substring = true).fetchSemanticsNodes().isEmpty())
    }

    /** Taps the wand, the button just above its "I want to" label. */
    private fun openWand() {
        compose.awaitText("I want to")
        val label = compose.onNodeWithText("I want to").fetchSemanticsNode().boundsInRoot
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher("above the wand's label") {
            it.boundsInRoot.bottom in label.top - 60f..label.top && label.center.x in it.boundsInRoot.left..it.boundsInRoot.right
        }).performClick()
    }

    /**
     * Radar geofencing through the app's binding (job 15.4): the park's enter and exit events, as the SDK hands them
     * to the receiver the app registered, set the app's in-park state.
     */
    @Test
    fun radarEventsSetTheAppsInParkState() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.pickHomePark("Harbor Point")
            val park = compose.homeParkGeofence("park")
            for ((type, inside) in listOf("user.entered_geofence" to true, "user.exited_geofence" to false)) {
                sendRadarEvents(type, listOf(park))
                compose.awaitUntil("inside the park: $inside") { appState(scenario).isInsidePark == inside }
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

    /** Harbor Point picked as the home park, then Alex signed in on the device, for the next MainActivity start. */
    private fun signedInAtHarborPoint() {
        ActivityScenario.launch(MainActivity::class.java).use { compose.pickHomePark("Harbor Point") }
        deviceAccount("alex@example.com", "Secret#123")
        runBlocking { Amplify.Auth.signIn("alex@example.com", "Secret#123") }
    }
}
