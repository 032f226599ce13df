package com.alretra.kmp.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.performTextReplacement
import io.attractions.livedata.LiveData
import io.attractions.livedata.MutableLiveData
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.MainActivity
import com.alretra.android.MainUnityActivity
import com.alretra.android.awaitScreen
import com.alretra.android.enterGeofences
import com.alretra.android.awaitText
import com.alretra.android.follow
import com.alretra.android.pickHomeParkThroughScreens
import com.alretra.android.explore.screens.map.model.Cluster
import com.alretra.android.screenViews
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.parking.data.DefaultParkingRepository
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.stubserver.AppBackEndTest
import io.attractions.positioning.google.GoogleLocationId
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.Location
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.positioning.model.opengl.location.GlobalLocationManager
import io.attractions.renvelor.MapView
import io.attractions.renvelor.androidLayer.annotation.CoordinateAnnotationLayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Explore, search, parking and the AR game (jobs 5.1–5.5, 6.1, 11.1, 14.1) from MainActivity against the stub back end:
 * Harbor Point as the home park, the Explore tab's list, filter sheet, sort sheet, POI details and park map, the search
 * screen by link and by typing, "Find my parking spot" from the map, and a game started from its POI.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val koin get() = KoinPlatform.getKoin()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun clickText(text: String, substring: Boolean = false) {
        compose.awaitText(text, substring)
        compose.onAllNodesWithText(text, substring).onFirst().performClick()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Harbor Point (whose park config the stub's remote config holds) is the home park; MainActivity starts, and its
     * Explore tab lists the park's POIs.
     */
    private fun openExplore(): ActivityScenario<MainActivity> {
        val scenario = launchWithHomePark()
        clickText("Explore")
        compose.awaitScreen("explore_list")
        compose.awaitText("Sorted A to Z")
        return scenario
    }

    /** MainActivity up, and Harbor Point picked as the home park on its screens. */
    private fun launchWithHomePark(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.pickHomeParkThroughScreens("Harbor Point")
        return scenario
    }

    /** The explore sheet drawn up from its peek height, as a user drags its handle; nothing when it is up already. */
    private fun expandSheet() {
        val handle = SemanticsMatcher.keyIsDefined(SemanticsActions.Expand) or SemanticsMatcher.keyIsDefined(SemanticsActions.Collapse)
        compose.waitUntil("the sheet's handle", 10_000) { compose.onAllNodes(handle).fetchSemanticsNodes().isNotEmpty() }
        val down = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.Expand)).fetchSemanticsNodes()
        if (down.isNotEmpty()) compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.Expand)).onFirst().performSemanticsAction(SemanticsActions.Expand)
        compose.waitForIdle()
    }

    private fun search(query: String) = compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(query)

    /** [name] searched for, the sheet drawn up and its card tapped: its details open. */
    private fun openPoi(name: String) {
        search(name)
        expandSheet()
        val card = hasText(name) and !hasSetTextAction()
        compose.waitUntil("$name's card", 20_000) { compose.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(card).onFirst().performClick()
        compose.awaitScreen("poi_detail")
    }

    @Test
    fun parkPoisAreListedAndSearchedByAnyPartOfTheirName() {
        openExplore().use {
            compose.awaitText("Anchor Gifts", substring = true)
            search("Thunder")
            compose.awaitText("Thunder Loop", substring = true)
            assertTrue(!shown("Harbor Wheel"))
            search("grill")
            compose.awaitText("Dock Grill", substring = true)
            assertTrue(!shown("Thunder Loop"))
            search("castle")
            compose.awaitText("Nothing here yet")
        }
    }

    @Test
    fun theFilterSheetFiltersByThrillLevelAndTheSortSheetSortsZToA() {
        openExplore().use {
            compose.onNodeWithContentDescription("Filter Icon").performClick()
            compose.awaitScreen("explore_filters")
            clickText("Rides")
            clickText("Aggressive")
            clickText("Apply filter")
            compose.waitUntil(10_000) { shown("Thunder Loop") && !shown("Harbor Wheel") && !shown("Dock Grill") }
            // "Clear filters" lists every POI again.
            compose.onNodeWithContentDescription("Filter Icon").performClick()
            compose.awaitScreen("explore_filters")
            clickText("Clear filters")
            compose.waitUntil(10_000) { shown("Anchor Gifts") && shown("Dock Grill") }

            expandSheet()
            clickText("Sorted A to Z")
            clickText("Z to A")
            clickText("Apply")
            compose.awaitText("Sorted Z to A")
        }
    }

    @Test
    fun eachKindOfPoiOpensItsDetails() {
        openExplore().use {
            for ((name, detail) in listOf(
                "Thunder Loop" to "A looping steel coaster over the harbor.",
                "Dock Grill" to "Burgers and seafood by the water.",
                "Anchor Gifts" to "Souvenirs and keepsakes from the harbor.",
                "Pirates of the Pier" to "A live stunt show on the pier stage.",
                "Captain's Hide and Seek" to "Find the captain's crew hidden around the pier.",
                "Fog House" to "A walk-through maze lost in the harbor fog.",
                "Guest Relations" to "Boardwalk",
            )) {
                openPoi(name)
                compose.awaitText(detail, substring = true)
                compose.onAllNodesWithContentDescription("Close").onFirst().performClick()
                compose.awaitText("Sorted A to Z")
            }
            // A plain link in a description opens its page.
            openPoi("Anchor Gifts")
            expandSheet()
            val text = compose.onNode(hasText("Gift cards", substring = true))
            val layouts = mutableListOf<TextLayoutResult>()
            text.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            text.performTouchInput { click(layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf("Gift cards")).center) }
            compose.awaitScreen("web_view")
        }
    }

    @Test
    fun theParkMapShowsThePoisAndWalksToOneOnceInsideThePark() {
        // The device's position, which Play services' fused location gives the map on a phone.
        val here = Location(GeographicCoordinate(40.1376, -74.4407), 5.0, LevelId.Unknown, 0.0, 0.0)
        val fix: LiveData<LocationResponse> = MutableLiveData(here)
        GlobalLocationManager.locations.value = GlobalLocationManager.locations.value + (GoogleLocationId.highAccuracySource as LocationId to fix)
        openExplore().use { scenario ->
            val mapView = find(scenario, MapView::class.java)
            compose.waitUntil(20_000) { mapView.mapContextLiveData.value != null }
            @Suppress("UNCHECKED_CAST")
            val layer = find(scenario, CoordinateAnnotationLayer::class.java) as CoordinateAnnotationLayer<Cluster<PoiUiModel>>
            compose.waitUntil(10_000) { layer.elements.flatMap { it.elements }.size == 9 }

            enterGeofences("HP", "park")
            openPoi("Thunder Loop")
            clickText("Navigate")
            // The walk from the park's entrance (where the device is) to the coaster, on the park's paths.
            compose.waitUntil(10_000) { mapView.buildFrameContext()!!.animatingJourneys.values.any { it.selectedAnimatingShapedRoutes.isNotEmpty() } }
            val route = mapView.buildFrameContext()!!.animatingJourneys.values.single().selectedAnimatingShapedRoutes.single().animatingRoute.route
            assertTrue("${route.distance}", route.distance in 45.0..60.0)
        }
    }

    @Test
    fun aMapThatFailsToDownloadOffersToUpdateIt() {
        // The map bundles are asked of a place that serves none: the download fails.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("io.attractions.BASE_URL", server.baseUrl + "/no-bundles")
        openExplore().use {
            compose.awaitText("Does this map need updating?")
        }
    }

    @Test
    fun theRideDetailsSignInOpensTheSignIn() {
        openExplore().use {
            // The button lies below the sheet's peek height: the sheet is drawn up first.
            openPoi("Thunder Loop")
            expandSheet()
            compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("A looping steel coaster over the harbor.")))
                .performScrollToNode(hasText("Sign in"))
            clickText("Sign in")
            compose.awaitText("Email address")
        }
    }

    /**
     * Robolectric shows no camera preview and no camera app: the photo the camera app would take is its answer to
     * the capture the parking sheet starts, and the spot's position is the app's location setting.
     */
    @Test
    fun aParkingSpotIsSavedWithItsPhotoAndFoundAgain() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        koin.get<SettingsDao>().run {
            shouldOverrideConfig = true
            settings.putString("AlreTra:OverrideLatitude", "40.1371")
            settings.putString("AlreTra:OverrideLongitude", "-74.4399")
        }
        openExplore().use { scenario ->
            compose.onNodeWithContentDescription("Navigation").performClick()
            compose.awaitScreen("find_parking")
            // The first tap asks for the camera (held already); with it, a tap opens the camera app.
            var capture: Intent? = null
            compose.waitUntil("the camera app", 10_000) {
                clickText("Add photo")
                scenario.onActivity { capture = shadowOf(it).peekNextStartedActivityForResult()?.intent }
                capture?.action == MediaStore.ACTION_IMAGE_CAPTURE
            }
            scenario.onActivity { shadowOf(it).receiveResult(capture, Activity.RESULT_OK, null) }
            compose.awaitText("Retake")
            // Saved, the sheet closes and the map marks the car.
            clickText("Save")
            compose.waitUntil("the sheet closed", 10_000) { !shown("Retake") }
            val photo = capture!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)

            // Back on Explore, the map's button finds the spot again: where and when it was saved, with its photo.
            compose.onNodeWithContentDescription("back button").performClick()
            compose.waitUntil("the map", 10_000) { compose.onAllNodesWithContentDescription("Navigation").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Navigation").performClick()
            compose.awaitText("Your car location")
            compose.awaitText("Saved ", substring = true)
            val spot = runBlocking { koin.get<DefaultParkingRepository>().localDataSource.getParkingLocation() }!!
            assertEquals(listOf(40.1371, -74.4399, photo.toString()), listOf(spot.latitude, spot.longitude, spot.image))
        }
    }

    @Test
    fun theParkIsSearchedByLinkAndByTypingAndAResultOpensOnItsScreen() {
        launchWithHomePark().use { scenario ->
            scenario.follow("algolia-search/harbor")
            compose.awaitScreen("search")
            compose.awaitText("Attractions")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("castle")
            compose.awaitText("Nothing here yet")
            // An offer opens the purchase screen (its toolbar names the park).
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("gold")
            clickText("Harbor Point Gold Seas", substring = true)
            compose.waitUntil("the purchase screen", 10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
            compose.awaitText("Harbor Point")

            // An event opens the events list.
            compose.onNodeWithContentDescription("back button").performClick()
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("lantern")
            clickText("Lantern Night")
            compose.awaitScreen("upcoming_shows_and_events")
            compose.awaitText("Lantern Night")

            // A query of three letters is searched too.
            scenario.follow("algolia-search/harbor")
            compose.awaitScreen("search")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("bay")
            clickText("Harbor Wheel")
            compose.awaitText("A gentle Ferris wheel with views of the bay.")
        }
    }

    @Test
    fun aGameStartsFromItsPoiInsideTheGamingArea() {
        openExplore().use { scenario ->
            enterGeofences("HP", "park", "camp snoopy")
            openPoi("Captain's Hide and Seek")
            expandSheet()
            clickText("Questions for the game captain")
            compose.waitUntil(10_000) {
                var started: Intent? = null
                scenario.onActivity { started = shadowOf(it).peekNextStartedActivity() }
                started?.component?.className == MainUnityActivity::class.java.name
            }
            assertEquals("{\"name\": \"hidenseek\", \"title\": \"\"}", MainActivity.lastUrl)
        }
    }

    private fun <T : View> find(scenario: ActivityScenario<MainActivity>, type: Class<T>): T {
        var view: T? = null
        compose.waitUntil(20_000) {
            scenario.onActivity { view = it.window.decorView.findOrNull(type) }
            view != null
        }
        return view!!
    }

    private fun <T : View> View.findOrNull(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findOrNull(type) } }
}
