/*
 * Runs MapDownloader against a local HttpServer that hands out a zipped map bundle or error
 * bodies. The map engine's context is pointed at that server through application meta-data. Each
 * download collects the one result the listener reports once the main looper is drained. The tests
 * check the request path and API key, and the parsed buildings and path network with and without
 * stairs. They also cover MapView's camera and double-tap animations, that a failed delta install
 * leaves no files for the next delta, and how error statuses map to results.
 */
package io.attractions.renvelor.model.map

import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.attractions.renvelor.CameraTarget
import io.attractions.renvelor.MapView
import io.attractions.renvelor.model.coordinate.Destination
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.routes.Path
import io.attractions.renvelor.model.routes.PathNetwork
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.utils.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapDownloaderTest {
    private val mapId = UUID.fromString("5b1f3c2a-8d4e-4f6a-9c7b-2e1d0a9f8b7c")
    /**
     * Bound at construction on a free port, so setUp can put the port into the base URL before
     * serve starts the server.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * Path and X-API-Key header of each request, in order; serve also uses the list's size to pick
     * the body.
     */
    private val requests = mutableListOf<Pair<String, String?>>()

    // The n-th request gets the n-th body (the last one once they run out).
    private fun serve(status: Int, vararg bodies: ByteArray) {
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path to exchange.requestHeaders.getFirst("X-API-Key")
            // requests already holds this request, so with three bodies the first request gets
            // bodies[0] and a fourth gets bodies[2] again.
            val body = bodies[minOf(requests.size, bodies.size) - 1]
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Starting happens here, so each test calls serve once, before any download.
        server.start()
    }

    /**
     * Reads a file of the map-bundle test resources from the classpath; a missing file fails on
     * the !!.
     */
    private fun resource(name: String) = javaClass.getResourceAsStream("/map-bundle/$name")!!.readBytes()

    /**
     * Entries are written in the given order. Closing the zip stream in use writes the end of the
     * archive before the bytes are taken.
     */
    private fun zip(vararg entries: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            for ((name, data) in entries) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(data)
                zip.closeEntry()
            }
        }
    }.toByteArray()

    // The bundle is the zip of src/test/resources/map-bundle.
    private fun bundleZip(): ByteArray = zip("manifest.json" to resource("manifest.json"), "routes.json" to resource("routes.json"))

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The map engine's context outlives each test's application: it is given this one, so no earlier test need set it.
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(ApplicationContext, null)
        ApplicationContext.ApplicationContextProvider().attachInfo(app, null)
        // The meta-data bundle is replaced whole, so it holds just the key and base URL. The key
        // comes back as the X-API-Key header the first test checks.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
            putString("io.attractions.API_KEY", "test-key")
            putString("io.attractions.BASE_URL", "http://localhost:${server.address.port}")
        }
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Runs one download on the test thread with the given current version. Idling the main looper
     * lets callbacks posted there reach the listener, and single fails unless exactly one result
     * arrived.
     */
    private fun download(currentVersion: UUID? = null): DownloadResult {
        val results = mutableListOf<DownloadResult>()
        MapDownloader(mapId, currentVersion, "webp", object : MapUpdateListener {
            override fun onMapUpdateCompleted(result: DownloadResult) {
                results += result
            }
        }).run()
        shadowOf(Looper.getMainLooper()).idle()
        return results.single()
    }

    @Test
    fun downloadedBundleIsParsedAndRoutedOver() {
        serve(200, bundleZip())

        val result = download() as DownloadResult.Success

        // One request, for the latest webp bundle of this map, sent with the key from the
        // meta-data.
        assertEquals(listOf("/v2/map-bundle/$mapId/version/latest/format/webp" to "test-key"), requests)
        val context = result.mapVersionContext
        assertEquals(mapId, context.id)
        // The bundle holds one building with one level, on an auxiliary terrain.
        assertEquals("hall-ground", (context.buildings.single().levels.single().terrainId as TerrainId.Auxiliary).id)
        val network = context.pathNetwork!!
        val from = Destination(GeographicCoordinate(34.00001, -118.00001), TerrainId.Default)
        val to = listOf(Destination(GeographicCoordinate(34.00089, -117.99901), TerrainId.Default))

        // The stairs edge is the shortest way; without it the route goes round by the second vertex.
        val direct = network.calculateDirections(from, to, PathNetwork.RouteOptions(null))!!
        assertEquals(3, direct.path.subpaths.single().segments.size)
        assertTrue(direct.distance in 136.1..140.0)
        // Taking the stairs edge out with setOf("stairs") adds a segment, 3 becoming 4, and raises
        // the distance from about 136 to 140 up to 192 to 196.
        val stepFree = network.calculateDirections(from, to, PathNetwork.RouteOptions(setOf("stairs")))!!
        val segments = stepFree.path.subpaths.single().segments
        // The second segment of the step-free route is a curve ending at a fixed map point.
        assertEquals(MapPoint(0.172225, 0.3994684879), (segments[1] as Path.Subpath.Segment.BezierCurve).destination)
        assertEquals(4, segments.size)
        assertTrue(stepFree.distance in 192.3..196.0)
    }

    @Test
    fun mapViewShowsTheDownloadedMapAndMovesItsCameraToAPlace() {
        serve(200, bundleZip())
        val context = (download() as DownloadResult.Success).mapVersionContext
        val mapView = MapView(ApplicationProvider.getApplicationContext())
        // A 1920 by 1080 layout gives the view a size that frames can be built from.
        mapView.layout(0, 0, 1920, 1080)
        mapView.setMapVersionContext(context)

        val place = GeographicCoordinate(34.00089, -117.99901)
        mapView.moveCameraAnimated(CameraTarget.Geographic(place, span = 50.0))
        // The move takes 0.3 s; a frame a second later shows the place in the middle.
        val frame = mapView.buildFrameContext(System.nanoTime() + 1_000_000_000)!!
        assertEquals("hall", frame.buildings.single().id)
        // Both axes of the camera centre equal the place's map point within 1e-9.
        assertEquals(context.toMapPoint(place).x, frame.cameraPosition.lateralPosition.x, 1e-9)
        assertEquals(context.toMapPoint(place).y, frame.cameraPosition.lateralPosition.y, 1e-9)
    }

    /**
     * Serves the bundle, downloads it and returns a laid-out MapView showing it; each test that
     * calls it needs no other serve.
     */
    private fun mapViewWithTheDownloadedMap(): MapView {
        serve(200, bundleZip())
        val context = (download() as DownloadResult.Success).mapVersionContext
        return MapView(ApplicationProvider.getApplicationContext()).apply {
            layout(0, 0, 1920, 1080)
            setMapVersionContext(context)
        }
    }

    @Test
    fun theCameraKeepsAnimatingWhileItMovesAndStopsOnceThere() {
        val mapView = mapViewWithTheDownloadedMap()
        mapView.moveCameraAnimated(CameraTarget.Geographic(GeographicCoordinate(34.00089, -117.99901), span = 50.0))
        val now = System.nanoTime()
        // 150 ms in is halfway through the 0.3 s move, so the camera still animates; 1 s in, the
        // move has ended.
        assertTrue(mapView.buildFrameContext(now + 150_000_000)!!.cameraPosition.isAnimating)
        assertFalse(mapView.buildFrameContext(now + 1_000_000_000)!!.cameraPosition.isAnimating)
    }

    @Test
    fun aDoubleTapZoomsInAnimated() {
        val mapView = mapViewWithTheDownloadedMap()
        val start = mapView.buildFrameContext()!!.cameraPosition.elevation
        val t = SystemClock.uptimeMillis()
        // Two taps 150 ms apart at the view's centre, each held 50 ms, make a double tap.
        for ((down, up) in listOf(0L to 50L, 150L to 200L)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t + down, t + down, MotionEvent.ACTION_DOWN, 960f, 540f, 0))
            mapView.dispatchTouchEvent(MotionEvent.obtain(t + down, t + up, MotionEvent.ACTION_UP, 960f, 540f, 0))
        }
        // The zoom takes 0.25 s.
        val now = System.nanoTime()
        // 100 ms in, the 0.25 s zoom is still running.
        assertTrue(mapView.buildFrameContext(now + 100_000_000)!!.cameraPosition.isAnimating)
        val end = mapView.buildFrameContext(now + 1_000_000_000)!!.cameraPosition
        assertFalse(end.isAnimating)
        // A lower elevation means the camera came closer; the message shows both values if it did
        // not.
        assertTrue("$start -> ${end.elevation}", end.elevation < start)
    }

    @Test
    fun aCameraTargetFallingBackOnAJourneyCanBeKeptInASet() {
        val mapView = mapViewWithTheDownloadedMap()
        // A fresh anonymous id with a Journey as its fallback.
        val target = CameraTarget.LocationId(object : LocationId {}, fallback = CameraTarget.Journey())
        mapView.moveCameraAnimated(target)
        // The hash sets are equal only if the target held by the live data has equals and hashCode
        // agreeing with the one passed in.
        assertEquals(hashSetOf(target), hashSetOf(mapView.cameraTargetLiveData.value))
    }

    @Test
    fun aFailedDeltaInstallLeavesNothingForTheNextOne() {
        val installed = UUID.fromString("0c9e8d7f-6a5b-4c3d-8e2f-1a0b9c8d7e6f")
        // A random target id keeps the new version's folder apart from any folder left by earlier
        // runs.
        val target = UUID.randomUUID()
        // Builds a delta manifest listing the given paths, e.g. {"files":["/a", "/b"]}.
        fun deltaManifest(vararg files: String) =
            "manifest.json" to ("{\"files\":[" + files.joinToString { "\"$it\"" } + "]}").toByteArray()
        // The first delta lists a file that neither it nor the installed version has, so it fails
        // after copying its own files.
        val failing = zip(deltaManifest("/extra.json", "/routes.json", "/missing.json"),
            "new/extra.json" to "{}".toByteArray(), "new/routes.json" to resource("routes.json") + " ".toByteArray())
        // The second delta brings only a manifest, rewritten so that the bundle's version id
        // becomes target; routes.json has to come from the installed version.
        val next = zip(deltaManifest("/manifest.json", "/routes.json"),
            "new/manifest.json" to String(resource("manifest.json")).replace(installed.toString(), target.toString()).toByteArray())
        // The three downloads get the full bundle, the failing delta and the good delta, in that
        // order.
        serve(200, bundleZip(), failing, next)

        // The full bundle's manifest carries the installed id, which the next two downloads start
        // from.
        assertTrue(download() is DownloadResult.Success)
        assertTrue(download(installed) is DownloadResult.Failure)
        assertTrue(download(installed) is DownloadResult.Success)

        // The new version holds only what the second delta lists, routes.json from the installed version.
        val versionDir = File(ApplicationContext.filesDir, "io.attractions.renvelor/maps/$mapId/$target")
        assertEquals(listOf("manifest.json", "routes.json"), versionDir.list()!!.sorted())
        // routes.json matches the original resource, not the failed delta's copy with a trailing
        // space, and extra.json is absent.
        assertArrayEquals(resource("routes.json"), File(versionDir, "routes.json").readBytes())
    }

    @Test
    fun errorResponsesAreReported() {
        // A 401 maps to Unauthorized whatever reason the body gives.
        serve(401, """{"error":{"flags":["invalid_api_key"],"reason":"Invalid API key"}}""".toByteArray())
        assertEquals(DownloadResult.Unauthorized, download())

        // The parser is called directly; it puts the body's reason into MapUpdateError together
        // with the status.
        val failure = MapDownloader.parseErrorResponse(404, """{"error":{"flags":[],"reason":"No such map"}}""".byteInputStream())
        assertEquals(DownloadResult.Failure(MapUpdateError(404, "No such map")), failure)
    }
}
