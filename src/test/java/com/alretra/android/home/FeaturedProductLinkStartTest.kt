package com.alretra.android.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.alretra.android.MainActivity
import com.alretra.stubserver.AppBackEndTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The featured-product link the app is opened with (4.2): MainActivity on the stub back end, as a signed-out guest. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FeaturedProductLinkStartTest : AppBackEndTest() {
    /** Its clock runs the app's compositions, their delays included. */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A featured-product link (4.2) lands on the park home, which opens the product's page. */
    @Test
    fun aFeaturedProductLinkOpensItsPageOnArrival() {
        val activity = open("https://example.com/feature-product/1/shop.example.com/season-pass")
        var page: String? = null
        compose.waitUntil(30_000) {
            page = activity.window.decorView.webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            page != null
        }
        assertEquals("https://shop.example.com/season-pass", page)
    }

    private fun open(link: String): MainActivity =
        Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("AlreTra:DeepLink", link),
        ).setup().get()

    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }
}
