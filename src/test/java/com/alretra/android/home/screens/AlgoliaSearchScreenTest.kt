package com.alretra.android.home.screens

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.algolia.di.algoliaModule
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.di.sharedModule
import com.alretra.stubserver.StubServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Searching the park (job 6.1): a query typed into the search screen lists its hits by section. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlgoliaSearchScreenTest {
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
    private lateinit var viewModel: AlgoliaSearchViewModel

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
                coreModule, coreApiModule, coreDomainModule, platformModule, persistenceModule, sharedModule, algoliaModule,
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                    single<ParkRepository> { stand("getHomeParkNonFlow" to park) }
                    single<CommerceToolRepository> { stand("setSyncEnabled" to emptyList<Any>()) }
                },
            )
        }.koin
        viewModel = koin.get()
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun ridesAreListedUnderAttractionsAndPassesUnderOffers() {
        compose.setContent {
            AlreTraTheme {
                AlgoliaSearchScreen(
                    onBack = {}, viewModel = viewModel, onExploreParkClick = { it }, onProductClick = { _, _, _ -> },
                    onEventClick = {}, onLaunchUrl = {},
                )
            }
        }
        viewModel.onAction(AlgoliaAction.AlgoliaSearch("harbor"))
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.currentState.searchList.isNotEmpty()
        }
        compose.onNodeWithText("Attractions").assertIsDisplayed()
        compose.onNodeWithText("Thunder Loop").assertExists()
        compose.onNodeWithText("Offers").assertExists()
        // Card names longer than 22 characters are cut with "...".
        compose.onNodeWithText("Harbor Point Season Pa", substring = true).assertExists()
    }
}
