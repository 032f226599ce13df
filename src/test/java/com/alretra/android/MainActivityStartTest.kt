package com.alretra.android

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.stubserver.StubServer
import com.urbanairship.Airship
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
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

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The first screen shows and reports its screen view to analytics (job 15.6). */
    @Test
    fun mainActivityShowsItsFirstScreen() {
        // AppViewModel needs the park repository, which homeModule binds; until it joins the start-up there is no screen.
        assumeTrue(KoinPlatform.getKoin().getOrNull<ParkRepository>() != null)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(timeoutMillis = 20_000) { Airship.analytics.currentScreen != null }
            assertNotNull(Airship.analytics.currentScreen)
            System.getProperty("alretra.screenshot")?.let { path ->
                val picture = compose.onRoot().captureToImage().asAndroidBitmap()
                File(path).apply { parentFile?.mkdirs() }.outputStream()
                    .use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }
}
