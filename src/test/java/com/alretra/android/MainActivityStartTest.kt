package com.alretra.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.alretra.android.deeplinks.model.DeepLinkType
import com.alretra.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as the README's start command runs it: the stub back end, AlreTraApp, then MainActivity up to
 * its first screen. With `-Dalretra.screenshot=FILE` the screen is written to FILE as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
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
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The app comes up on its first screen, the splash, which leads to the park home once it has loaded. */
    @Test
    fun mainActivityShowsItsFirstScreen() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
                assertEquals(1, content.childCount)
                val view = activity.window.decorView
                val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(picture))
                System.getProperty("alretra.screenshot")?.let { path ->
                    File(path).apply { parentFile?.mkdirs() }.outputStream()
                        .use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
        }
    }

    /**
     * A link handed to MainActivity (job 15.3): a web page URL opens over https without the site's headers and wins
     * over an app link; an app link is kept as given.
     */
    @Test
    fun deepLinkExtrasAreParsed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val both = Intent().putExtra("webpageURL", "http://example.com/tickets").putExtra("AlreTra:DeepLink", "https://example.com/products")
        runBlocking { activity.parseIncomingDeepLink(both, activity) }
        assertEquals(DeepLinkType.WEB_LINK, activity.deepLinkFlow.value?.type)
        assertEquals("https://example.com/tickets?noheaders=", activity.deepLinkFlow.value?.linkString)

        runBlocking { activity.parseIncomingDeepLink(Intent().putExtra("AlreTra:DeepLink", "https://example.com/products"), activity) }
        assertEquals(DeepLinkType.APP_LINK, activity.deepLinkFlow.value?.type)
        assertEquals("https://example.com/products", activity.deepLinkFlow.value?.linkString)
    }
}
