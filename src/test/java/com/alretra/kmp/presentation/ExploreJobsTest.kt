package com.alretra.kmp.presentation

import android.app.Application
import android.content.ComponentName
import android.content.ContextWrapper
import com.alretra.stubserver.AppBackEndTest
import io.attractions.utils.ApplicationContext
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.screens.ExploreScreen
import com.alretra.android.explore.screens.exploredetails.PoiDetailsContent
import com.alretra.android.explore.screens.map.model.Cluster
import com.alretra.android.home.screens.AlgoliaSearchScreen
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import org.junit.Rule
import org.junit.rules.ExternalResource
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.SliderFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.renvelor.MapView
import io.attractions.renvelor.androidLayer.annotation.CoordinateAnnotationLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Explore and search (jobs 5.1–5.5, 6.1), from the app's own start-up (its Koin modules) against the stub back end,
 * with the park chosen as the park list does: the park's POIs searched, filtered, sorted, one opened in its details
 * screen, shown on the park's downloaded map; the park searched on its search screen.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest : AppBackEndTest() {
    /** createComposeRule starts a plain ComponentActivity, which the app's manifest does not declare. */
    @get:Rule(order = 0)
    val componentActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    companion object {
        /**
         * The map engine's context provider attaches the app as the process starts (Robolectric creates providers
         * only on first use; a later test's app replaces the first one), and its bundle service, read from the
         * manifest's meta-data, is pointed at the stub server.
         */
        fun pointMapsAtServer() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            if (ApplicationContext.baseContext == null) {
                ApplicationContext.ApplicationContextProvider().attachInfo(app, null)
            } else {
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(ApplicationContext, app)
            }
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
                .putString("io.attractions.BASE_URL", server.baseUrl)
            // Robolectric has no EGL: the engine's texture thread fails as it starts, and its failure is kept from the
            // app's crash handler (Crashlytics), which would end the test process.
            val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
            val noGl = Thread.UncaughtExceptionHandler { _, e -> System.err.println("texture factory: $e") }
            Thread.setDefaultUncaughtExceptionHandler(noGl)
            TileImageManager.textureFactory.uncaughtExceptionHandler = noGl
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }

    private val koin get() = KoinPlatform.getKoin()
    private val viewModel: ExploreViewModel by lazy {
        // Harbor Point becomes the home park through the park list's own view model.
        val selectPark = koin.get<SelectParkViewModel>()
        await { selectPark.currentState.parkList.isNotEmpty() }
        selectPark.onViewAction(SelectParkHomeAction.OnParkSelected("1", "HP"))
        await { runBlocking { koin.get<ParkRepository>().getHomeParkNonFlow() } != null }
        koin.get { parametersOf(ExploreViewModel.Args()) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun await(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    private fun awaitState(check: (ExploreState) -> Boolean): ExploreState {
        await { check(viewModel.currentState) }
        return viewModel.currentState
    }

    private fun names(state: ExploreState) = state.filterPois.map { it.poi?.name }

    @Test
    fun parkPoisAreListedAndSearched() {
        val loaded = awaitState { it.filterPois.size == 5 }
        assertEquals(
            setOf("Thunder Loop", "Harbor Wheel", "Dock Grill", "Pirates of the Pier", "Harbor Lights Parade"),
            loaded.filterPois.mapNotNull { it.poi?.name }.toSet(),
        )

        viewModel.onAction(ExploreAction.OnSearchQueryChange("wheel"))
        assertEquals(listOf("Harbor Wheel"), names(awaitState { it.searchQuery == "wheel" }))
        // A name no POI ends with lists nothing; clearing the query lists every POI again.
        viewModel.onAction(ExploreAction.OnSearchQueryChange("castle"))
        assertEquals(emptyList<Any>(), awaitState { it.searchQuery == "castle" }.filterPois)
        viewModel.onAction(ExploreAction.OnSearchQueryChange(""))
        assertEquals(5, awaitState { it.searchQuery == "" }.filterPois.size)
    }

    @Test
    fun poisAreSortedAndFilteredByCategoryAndRiderHeight() {
        awaitState { it.filterPois.size == 5 }
        // Sort option 2 is Z to A.
        viewModel.onAction(ExploreAction.SortBy(2))
        val zToA = listOf("Thunder Loop", "Pirates of the Pier", "Harbor Wheel", "Harbor Lights Parade", "Dock Grill")
        assertEquals(zToA, names(awaitState { names(it) == zToA }))
        // A rider of 48 (inches) fits the wheel (54 minimum for the coaster); moving the slider selects the rides' venue.
        viewModel.onAction(ExploreAction.OnUpdateSlider(SliderFilter(1, "height.minAlone", riderHeight = 48)))
        viewModel.onAction(ExploreAction.OnApplyFilter)
        assertEquals(listOf("Harbor Wheel"), names(awaitState { it.appliedCategory == listOf(1) }))

        // A category no POI of the park belongs to leaves an empty list (unchecking the rides drops their slider).
        viewModel.onAction(ExploreAction.OnUpdateCategory(PoiCategoryUiModel(7, "Guest Services", emptyList(), 7, ""), true))
        viewModel.onAction(ExploreAction.OnUpdateCategory(PoiCategoryUiModel(1, "Rides", emptyList(), 1, ""), false))
        viewModel.onAction(ExploreAction.OnApplyFilter)
        assertEquals(emptyList<Any>(), awaitState { it.appliedCategory == listOf(7) }.filterPois)
    }

    @Test
    fun aPoiOpensInItsDetails() {
        val loaded = awaitState { it.filterPois.size == 5 }
        // Opening a POI selects it and its details screen shows it.
        val ride = loaded.pois.first { it.poi?.fimsId == "HP-R1" }
        viewModel.onAction(ExploreAction.OnPoiSelected(ride))
        val state = awaitState { it.selectedPoi.poi != null }
        var signIn = false
        compose.setContent {
            AlreTraTheme {
                PoiDetailsContent(
                    Modifier, state, state.selectedPoi, 600.dp, {}, { _, _, _ -> }, {}, { _, _ -> }, {}, {}, { signIn = true }, false, {}, {},
                )
            }
        }
        compose.onNodeWithText("Thunder Loop", substring = true).assertIsDisplayed()
        compose.onNodeWithText("A looping steel coaster over the harbor.", substring = true).assertExists()
        // Signed out and away from the park, the ride's wait-time card offers the sign-in shortcut (job 5.5).
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Sign in"))
        compose.onNodeWithText("Sign in").performClick()
        assertTrue(signIn)
    }

    @Test
    fun ridesAreListedUnderAttractionsAndPassesUnderOffers() {
        viewModel
        val search = koin.get<AlgoliaSearchViewModel>()
        compose.setContent {
            AlreTraTheme {
                AlgoliaSearchScreen(
                    onBack = {}, viewModel = search, onExploreParkClick = { it }, onProductClick = { _, _, _ -> },
                    onEventClick = {}, onLaunchUrl = {},
                )
            }
        }
        search.onAction(AlgoliaAction.AlgoliaSearch("harbor"))
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            search.currentState.searchList.isNotEmpty()
        }
        compose.onNodeWithText("Attractions").assertIsDisplayed()
        compose.onNodeWithText("Thunder Loop").assertExists()
        compose.onNodeWithText("Offers").assertExists()
        // Card names longer than 22 characters are cut with "...".
        compose.onNodeWithText("Harbor Point Season Pa", substring = true).assertExists()
    }

    @Test
    fun parkPoisShowOnTheDownloadedParkMapAndTheParkingShortcutOpens() {
        pointMapsAtServer()
        // The map waits for the park's config (remote config's appConfigJson on the stub), which names no signature-event map.
        val ride = awaitState { it.filterPois.size == 5 && it.mapId.isNotEmpty() }.pois.first { it.poi?.fimsId == "HP-R1" }
        assertEquals("6f1c4a52-3d1e-4c3b-9a7e-2b9f0c1d0a01", viewModel.currentState.mapId)
        var parking = false
        compose.setContent {
            AlreTraTheme {
                ExploreScreen(viewModel, koin.get<ParkHomeViewModel>(), 800.dp, { _, _ -> }, {}, { parking = true }, {}, {}, {}, {}, {})
            }
        }
        // The park's bundle is downloaded and shown; every listed POI stands on the map's annotation layer.
        val mapView = compose.activity.window.decorView.find(MapView::class.java)
        compose.waitUntil(10_000) { mapView.mapContextLiveData.value != null }
        val layer = mapView.find(CoordinateAnnotationLayer::class.java) as CoordinateAnnotationLayer<Cluster<PoiUiModel>>
        compose.waitUntil(10_000) { layer.elements.isNotEmpty() }
        assertEquals(names(viewModel.currentState).toSet(), layer.elements.flatMap { it.elements }.map { it.poi?.name }.toSet())

        // Navigating to a POI moves the camera over it (a little south, clear of the sheet).
        viewModel.onAction(ExploreAction.OnMapNavigation(ride))
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        val frame = mapView.buildFrameContext(System.nanoTime() + 1_000_000_000)!!
        val target = frame.projection.project(GeographicCoordinate(40.1380, -74.4410))
        assertEquals(target.x, frame.cameraPosition.lateralPosition.x, 1e-9)
        assertTrue(frame.cameraPosition.lateralPosition.y in target.y..frame.projection.project(GeographicCoordinate(40.1376, -74.4410)).y)

        compose.onNodeWithContentDescription("Navigation").performClick()
        assertTrue(parking)
    }

    private fun <T : View> View.find(type: Class<T>): T = findOrNull(type)!!

    private fun <T : View> View.findOrNull(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findOrNull(type) } }
}
