package com.alretra.kmp.presentation

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.screens.exploredetails.PoiDetailsContent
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
import com.alretra.stubserver.StubServer
import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Explore (jobs 5.1–5.3): the park's POIs through exploreModule and the stub back end, searched, filtered, one opened in its details screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExploreViewModelTest {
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
    private lateinit var viewModel: ExploreViewModel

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
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                coreModule, coreApiModule, coreDomainModule, platformModule, persistenceModule, sharedModule,
                poiModule, favouriteModule, exploreModule,
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                    single<ParkRepository> {
                        stand("getHomePark" to flowOf(park), "getRadarUpdates" to emptyFlow<Any>(), "observeParkWithStatus" to emptyFlow<Any>())
                    }
                    single<CommerceToolRepository> { stand("setSyncEnabled" to emptyList<Any>()) }
                    single<RadarManager> { stand() }
                    single<RemoteConfigHelper> { stand() }
                },
            )
        }.koin
        viewModel = koin.get { parametersOf(ExploreViewModel.Args()) }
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

    @Test
    fun parkPoisAreListedSearchedFilteredAndOneOpens() {
        val loaded = awaitState { it.filterPois.size == 5 }
        assertEquals(
            setOf("Thunder Loop", "Harbor Wheel", "Dock Grill", "Pirates of the Pier", "Harbor Lights Parade"),
            loaded.filterPois.mapNotNull { it.poi?.name }.toSet(),
        )

        viewModel.onAction(ExploreAction.OnSearchQueryChange("wheel"))
        assertEquals(listOf("Harbor Wheel"), awaitState { it.searchQuery == "wheel" }.filterPois.map { it.poi?.name })

        // A category no POI of the park belongs to leaves an empty list.
        viewModel.onAction(ExploreAction.OnUpdateCategory(PoiCategoryUiModel(7, "Guest Services", emptyList(), 7, ""), true))
        viewModel.onAction(ExploreAction.OnApplyFilter)
        assertEquals(emptyList<Any>(), awaitState { it.appliedCategory == listOf(7) }.filterPois)
        // Adding the dining venue's category keeps only its POI.
        viewModel.onAction(ExploreAction.OnUpdateCategory(PoiCategoryUiModel(11, "Dining", emptyList(), 11, ""), true))
        viewModel.onAction(ExploreAction.OnApplyFilter)
        assertEquals(listOf("Dock Grill"), awaitState { it.appliedCategory == listOf(7, 11) }.filterPois.map { it.poi?.name })

        // Opening a POI selects it and its details screen shows it.
        val ride = loaded.pois.first { it.poi?.fimsId == "HP-R1" }
        viewModel.onAction(ExploreAction.OnPoiSelected(ride))
        val state = awaitState { it.selectedPoi.poi != null }
        compose.setContent {
            AlreTraTheme {
                PoiDetailsContent(
                    Modifier, state, state.selectedPoi, 600.dp, {}, { _, _, _ -> }, {}, { _, _ -> }, {}, {}, {}, false, {}, {},
                )
            }
        }
        compose.onNodeWithText("Thunder Loop", substring = true).assertIsDisplayed()
        compose.onNodeWithText("A looping steel coaster over the harbor.", substring = true).assertExists()
    }
}
