package com.alretra.android.core.ui.analytics

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.test.core.app.ApplicationProvider
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.analytics.events.AnalyticPlatform
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.model.NonFatalError
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenTrackingTest {
    private val screens = mutableListOf<String>()

    private val recording = object : AnalyticsService {
        override val platform = AnalyticPlatform.Firebase
        override fun logEvent(event: AnalyticsEventType) {}
        override fun logScreenView(screenName: String, screenClass: String?) { screens += screenName }
        override fun setUserId(userId: String) {}
        override fun setUserProperties(properties: Map<String, String>) {}
        override fun logNonFatalError(error: NonFatalError.ExceptionError) {}
    }

    /** Koin with one recording service; createComposeRule's ComponentActivity registered (the manifest lacks it). */
    @get:Rule(order = 0)
    val setup = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            startKoin { modules(module { single { AnalyticsHandler(listOf(recording)) } }) }
        }

        override fun after() {
            stopKoin()
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun screenIsLoggedOnEntryAndAgainOnlyWhenItsNameChanges() {
        var name by mutableStateOf("park_home")
        var tick by mutableStateOf(0)
        compose.setContent {
            tick.let { TrackScreen(screenName = name) }
        }
        compose.waitForIdle()
        tick++
        compose.waitForIdle()
        assertEquals(listOf("park_home"), screens)

        name = "explore"
        compose.waitForIdle()
        assertEquals(listOf("park_home", "explore"), screens)
    }
}
