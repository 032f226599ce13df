package com.alretra.kmp.presentation

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.screens.exploredetails.PoiDetailsContent
import com.alretra.android.home.screens.AlgoliaSearchScreen
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import org.junit.Rule
import org.junit.rules.ExternalResource
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SliderFilter
import com.alretra.stubserver.StubServer
import android.os.Looper
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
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
 * Explore and search (jobs 5.1–5.3, the sign-in shortcut of 5.5, 6.1), from the app's own start-up (its Koin modules)
 * against the stub back end, with the park chosen as the park list does: the park's POIs searched, filtered, sorted,
 * one opened in its details screen; the park searched on its search screen.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest {
    /** createComposeRule starts a plain ComponentActivity, which the app's manifest does not declare. */
    @get:Rule(order = 0)
    val componentActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer(port = 0).start()
            System.setProperty("alretra.backendUrl", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("alretra.backendUrl")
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
    fun stop() = stopKoin()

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
}
