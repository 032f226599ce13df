package io.attractions.events

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alretra.stubserver.AppBackEndTest
import io.attractions.renvelor.model.map.DownloadResult
import io.attractions.renvelor.model.map.Map
import io.attractions.renvelor.model.map.MapDownloader
import io.attractions.renvelor.model.map.MapUpdateListener
import io.attractions.utils.ApplicationContext
import io.attractions.utils.ApplicationLifecycle
import java.time.Duration
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.util.UUID

/** The map engine's analytics: an event tracked by the engine is queued, flushed and uploaded to the map service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTrackerTest : AppBackEndTest() {
    @Test
    fun aMapCreatedOnTheStubsBundleLeavesItsEventOnTheStub() {
        // The map engine's providers (Robolectric creates them only on first use): its context, pointed at the stub,
        // and its lifecycle, which lets the event flusher run while an activity is started.
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (ApplicationContext.baseContext == null) {
            ApplicationContext.ApplicationContextProvider().attachInfo(app, null)
        } else {
            ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(ApplicationContext, app)
        }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("io.attractions.BASE_URL", server.baseUrl)
        when (val lifecycle = ApplicationLifecycle.implementation) {
            is ApplicationLifecycle.Implementation.Pending -> ApplicationLifecycle.InitContextProvider().attachInfo(app, null)
            is ApplicationLifecycle.Implementation.RegisteredImplementation -> app.registerActivityLifecycleCallbacks(lifecycle)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        // The queue is one per process while each test's app has its own cache folder: a batch an earlier test's map
        // opened in its folder is dropped, as a new process starts with none.
        val enqueuer = EventTracker.rateLimiter.dispatcher
        enqueuer.handler.post { enqueuer.pendingBatch = null }
        val mapId = UUID.fromString("6f1c4a52-3d1e-4c3b-9a7e-2b9f0c1d0a01")
        MapDownloader(mapId, null, "webp", object : MapUpdateListener {
            override fun onMapUpdateCompleted(result: DownloadResult) = Unit
        }).run()
        Map.Managed.load(mapId)

        // The queue uploads a batch 30 s after its first event.
        repeat(100) {
            if (server.store.mapEvents.isNotEmpty()) return@repeat
            ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val attributes = server.store.mapEvents.single()["attributes"]!!.jsonObject
        assertEquals("renveLor.map.created", attributes["eventName"]!!.jsonPrimitive.content)
        val properties = attributes["properties"]!!.jsonObject
        assertEquals(mapId.toString(), properties["map"]!!.jsonPrimitive.content)
        assertEquals("6f1c4a52-3d1e-4c3b-9a7e-2b9f0c1d0002", properties["version"]!!.jsonPrimitive.content)
        // The app stops, and with it the flusher, as it would between two test apps.
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
