package com.alretra.android.navigation

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.core.ui.theme.AlreTraTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavBarTest {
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

    /** Labels and icons come from the resource ids the code writes as numbers (values/public.xml). */
    @Test
    fun tabsShowTheirLabelsAndATapSelectsTheTabAndClearsTheWand() {
        val wandSelected = mutableStateOf(true)
        var tapped: BottomTab? = null
        compose.setContent {
            AlreTraTheme {
                BottomNavBar(
                    destination = null,
                    isIWantToDestinationSelected = wandSelected,
                    isTabSelected = { false },
                    onTabSelected = { tapped = it },
                    onIWantToClick = {},
                )
            }
        }
        listOf("Park", "Explore", "Wallet", "More").forEach { compose.onNodeWithText(it).assertIsDisplayed() }

        compose.onNodeWithText("Wallet").performClick()

        assertEquals("auto_Wallet", tapped?.tag)
        assertFalse(wandSelected.value)
    }
}
