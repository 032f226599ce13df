package com.alretra.kmp.favourite

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.alretra.android.MainActivity
import com.alretra.android.awaitNode
import com.alretra.android.follow
import com.alretra.android.startSignedIn
import com.alretra.android.tap
import com.alretra.kmp.events.setHomePark
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/**
 * Favourites marked on a ride's and a restaurant's details (12.1), a park's favourites (12.2) and the favourite parks
 * (12.3) from MainActivity against the stub back end, through the screens: signed in through the sign-in screens as
 * the stub's customer jo@example.com, Harbor Point the home park, More's "My favorites" and the park home's rows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class FavouriteJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun start() {
        setHomePark("1")
    }

    @After
    fun stop() {
        scenario?.close()
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun tapText(text: String) = compose.tap(hasText(text) and hasClickAction())

    /** A control of the row that shows [text]: it sits level with it. */
    private fun inRowOf(text: String) = SemanticsMatcher("in the row of $text") { node ->
        val label = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().firstOrNull()?.boundsInRoot ?: Rect.Zero
        node.boundsInRoot.center.y in label.top..label.bottom && node.boundsInRoot.left >= label.right
    }

    /** More's "My favorites": the favourite parks, then all parks. */
    private fun openMyFavourites() {
        tapText("More")
        tapText("My favorites")
        compose.awaitNode(hasText("Manage favorite parks"))
    }

    @Test
    fun aParksFavouritesAreFilteredAndOneIsTakenOut() {
        addFavourite("HP-S1")
        scenario = compose.startSignedIn("jo@example.com")
        // A ride's heart on its details (12.1), which the app's link opens on Explore, adds it and takes it out again.
        scenario!!.follow("poi/HP-R1")
        compose.awaitNode(hasText("A looping steel coaster over the harbor.", substring = true))
        for (marked in listOf(true, false, true)) {
            compose.tap(hasContentDescription("Favourite Image"))
            compose.waitUntil(20_000) { ("\"HP-R1\"" in favourites()) == marked }
        }
        // A restaurant's details show the heart too.
        scenario!!.follow("poi/HP-D1")
        compose.awaitNode(hasText("Burgers and seafood by the water.", substring = true))
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Favourite Image")).fetchSemanticsNodes().size == 1 }
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"HP-D1\"" in favourites() }

        // The park home's rows of favourite restaurants and rides open the park's favourites on theirs.
        tapText("Park")
        compose.tap(hasText("See all") and hasClickAction() and inRowOf("Favorite restaurants"))
        compose.awaitNode(hasText("Dining (1)"))
        compose.tap(hasContentDescription("back button"))
        compose.tap(hasText("See all") and hasClickAction() and inRowOf("Favorite attractions"))
        compose.awaitNode(hasText("Rides (1)"))
        assertFalse(shown("Pirates of the Pier"))
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"HP-R1\"" !in favourites() }
        compose.awaitNode(hasText("Rides (0)"))
        tapText("All")
        compose.awaitNode(hasText("All (2)"))
    }

    @Test
    fun aParkIsAddedToTheFavouriteParksRemovedAndOpened() {
        scenario = compose.startSignedIn("jo@example.com")
        openMyFavourites()
        tapText("Manage favorite parks")
        compose.tap(hasClickAction() and inRowOf("Pine Ridge"))
        compose.waitUntil(20_000) { "\"PARK-2\"" in favourites() }
        tapText("Remove")
        compose.waitUntil(20_000) { "\"PARK-2\"" !in favourites() }

        compose.tap(hasContentDescription("back button"))
        tapText("Pine Ridge")
        compose.awaitNode(hasText("My park favorites"))
    }

    @Test
    fun aFavouriteTakenOutOnAnotherDeviceLeavesTheParkHome() {
        addFavourite("HP-R1")
        scenario = compose.startSignedIn("jo@example.com")
        compose.awaitNode(hasText("Favorite attractions"))
        removeFavourite("HP-R1")
        // Explore, opened on the ride, reads the favourites afresh; the park home then no longer counts the ride.
        scenario!!.follow("poi/HP-R1")
        compose.awaitNode(hasText("A looping steel coaster over the harbor.", substring = true))
        tapText("Park")
        compose.awaitNode(hasText("Featured attractions"))
    }

    /** The signed-in customer's favourites as the back end holds them. */
    private fun favourites(): String =
        URL("${server.baseUrl}/v2/customer/favorites").openConnection().run {
            setRequestProperty("Authorization", "Bearer token-jo")
            getInputStream().bufferedReader().readText()
        }

    /** [poiId] taken out of the customer's favourites on the back end, as another device of the customer would. */
    private fun removeFavourite(poiId: String) {
        (URL("${server.baseUrl}/v2/customer/favorites").openConnection() as HttpURLConnection).run {
            requestMethod = "DELETE"
            doOutput = true
            setRequestProperty("Authorization", "Bearer token-jo")
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"PoiId": "$poiId", "ParkId": "1"}""".toByteArray()) }
            check(responseCode == 200)
        }
    }

    /** [poiId] made the customer's favourite on the back end, as another device of the customer would. */
    private fun addFavourite(poiId: String) {
        (URL("${server.baseUrl}/v2/customer/favorites").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer token-jo")
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"PoiId": "$poiId", "ParkId": "1"}""".toByteArray()) }
            check(responseCode == 200)
        }
    }
}
