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
import com.alretra.kmp.algolia.di.algoliaModule
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import org.junit.Rule
import org.junit.rules.ExternalResource
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.di.exploreModule
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.di.sharedModule
import com.alretra.kmp.favourite.di.favouriteModule
import com.alretra.kmp.poi.di.poiModule
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SliderFilter
import com.alretra.stubserver.StubServer
import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Explore and search (jobs 5.1–5.3, the sign-in shortcut of 5.5, 6.1): the park's POIs through exploreModule and the stub back end, searched, filtered,
 * sorted, one opened in its details screen; the park searched through algoliaModule on its search screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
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

    private lateinit var server: StubServer
    private lateinit var koin: org.koin.core.Koin
    private val viewModel: ExploreViewModel by lazy { koin.get { parametersOf(ExploreViewModel.Args()) } }

    private val park = ParkDomain(
        "1", "HP", "Harbor Point", "", "", "map-1", ParkLocation(40.138, -74.441), "", "", "", true, "theme", "harbor-point",
        true, "", "", false,
    )

    /** Stands in for what another part's module binds: answers by member name, null otherwise. */
    private inline fun <reified T> stand(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answers.toMap()[m.name] } as T

    @Before
    fun start() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                coreModule, coreApiModule, coreDomainModule, platformModule, persistenceModule, sharedModule,
                poiModule, favouriteModule, exploreModule, algoliaModule,
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                    single<ParkRepository> {
                        stand(
                            "getHomePark" to flowOf(park), "getHomeParkNonFlow" to park, "getRadarUpdates" to emptyFlow<Any>(),
                            "observeParkWithStatus" to emptyFlow<Any>(),
                        )
                    }
                    single<CommerceToolRepository> { stand("setSyncEnabled" to emptyList<Any>()) }
                    single<RadarManager> { stand() }
                    single<RemoteConfigHelper> { stand() }
                },
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    private fun awaitState(check: (ExploreState) -> Boolean): ExploreState {
        repeat(200) {
            // State updates are applied on the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.currentState.takeIf(check)?.let { return it }
            Thread.sleep(50)
        }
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
