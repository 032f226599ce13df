/*
 * Hosts a map view inside Compose that shows the filtered POIs as clustered annotations, draws a
 * walking route to the highlighted POI and reports map download progress, POI taps and drags back
 * through callbacks. The POI list reaches the map through the update block, which hands it to a
 * pre-draw listener. On each frame that listener turns a fixed on-screen radius into an integer
 * zoom level, and it rebuilds the annotation clusters only when that level or the list changes,
 * caching the result per level. Callbacks are wrapped with rememberUpdatedState, so listeners
 * built once still call the latest lambdas. The mapView state is set at the end of the factory and
 * cleared on release, and the effects that need the view return early while it is null.
 */
package com.alretra.android.explore.screens.map

import android.graphics.Color
import android.util.SparseArray
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.alretra.android.explore.screens.map.model.AnnotationLayerAdapter
import com.alretra.android.explore.screens.map.model.Cluster
import com.alretra.kmp.presentation.model.LocationUiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import io.attractions.renvelor.CameraTarget
import io.attractions.renvelor.MapView
import io.attractions.renvelor.androidLayer.annotation.CoordinateAnnotationLayer
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.model.coordinate.DestinationProvider
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.map.DownloadResult
import io.attractions.renvelor.model.map.Map
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.model.opengl.route.AnimatingShapedRoute
import io.attractions.renvelor.model.opengl.shapes.Shape
import io.attractions.renvelor.model.opengl.locationmarker.LocationMarker
import io.attractions.positioning.google.GoogleLocationId
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.utils.ZoomScale
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log2
import kotlin.math.max
import kotlinx.coroutines.delay

@Composable
fun AttractionsMap(
  modifier: Modifier = Modifier,
  mapId: String,
  onMapDownloaded: (Boolean) -> Unit,
  onMapLoading: (Boolean) -> Unit,
  onPoiSelected: (PoiUiModel) -> Unit,
  filterPois: List<PoiUiModel>,
  selectedPoi: PoiUiModel? = null,
  highlightedPoi: PoiUiModel? = null,
  onMapScreenClick: () -> Unit,
  clearSelection: Boolean,
  onCloseSheetPressedHandled: () -> Unit,
  isMultiSelect: Boolean,
  onMapGesture: () -> Unit,
  zoomRatio: Float = 0f,
  bottomInset: Float = 0f,
) {
  val context = LocalContext.current
  val locationMarker = remember(mapId) {
    LocationMarker(GoogleLocationId.highAccuracySource)
  }
  // Keyed by mapId, so a new id loads a new map and starts its download again. UUID.fromString
  // throws on a malformed id. The registry holds weak references, so a map that has been collected
  // is loaded again. If loading throws, a fresh managed map is built and registered in its place.
  val map = remember(mapId) {
    // Reuse a managed map that is still alive, otherwise create and register one
    val uuid = UUID.fromString(mapId)
    val managed = Map.managedMaps[uuid]?.get() ?: run {
      val created = try {
        Map.Managed.load(uuid)
      } catch (e: Exception) {
        Map.Managed(uuid, "webp", null)
      }
      Map.managedMaps[uuid] = WeakReference(created)
      created
    }
    Map.startDownload(managed)
    managed
  }
  // Null before the factory runs and after onRelease; the camera, journey and focus code all skip
  // their work while it is null.
  var mapView by remember { mutableStateOf<MapView?>(null) }
  // While true, the delayed focus effect does nothing; the update block resets it whenever neither
  // a selected nor a highlighted POI is present.
  var hasAppliedSelectedPoiFocus by remember { mutableStateOf(false) }
  val annotationLayer = remember(mapId) {
    CoordinateAnnotationLayer<Cluster<PoiUiModel>>(context, AnnotationLayerAdapter())
  }
  val rememberedOnPoiSelected = rememberUpdatedState(onPoiSelected)
  val rememberedOnMapScreenClick = rememberUpdatedState(onMapScreenClick)
  val rememberedIsMultiSelect = rememberUpdatedState(isMultiSelect)
  val rememberedOnMapGesture = rememberUpdatedState(onMapGesture)
  // Returns a factory rather than a listener because onPreDraw installs a fresh listener on every
  // frame; the Boolean argument is not read.
  val createAnnotationLayerListener = remember {
    { _: Boolean ->
      object : CoordinateAnnotationLayer.Listener<Cluster<PoiUiModel>> {
        override fun onSelected(
          element: Cluster<PoiUiModel>,
          layer: CoordinateAnnotationLayer<Cluster<PoiUiModel>>
        ) {
          // A one-POI cluster counts as a tap on that POI. A larger cluster instead moves the
          // camera to its members, leaving out those with no location.
          if (element.elements.size == 1) {
            rememberedOnPoiSelected.value(element.elements.first())
            return
          }
          mapView?.moveCameraAnimated(
            CameraTarget.ResolvableDestinations(
              ArrayList<GeographicCoordinateProvider>(element.elements.mapNotNull {
                it.poi?.location?.geographicCoordinate
              }),
            )
          )
        }

        override fun onDeselected(
          element: Cluster<PoiUiModel>,
          layer: CoordinateAnnotationLayer<Cluster<PoiUiModel>>
        ) {
          // Reports a map click only once the deselection leaves nothing selected, so moving from
          // one element to another does not fire it.
          if (layer.selectedElements.isEmpty()) rememberedOnMapScreenClick.value()
        }
      }
    }
  }
  val clusterOnPreDrawListener = remember(mapId) {
    object : MapView.OnPreDrawListener {
      /**
       * The list's hashCode stands in for equality: setPois ignores a list whose hash matches the
       * last one.
       */
      private var lastHash = 0
      private var lastZoom: Int? = null
      private var pois = emptyList<PoiUiModel>()
      /**
       * The projected POIs and the clusters built per zoom level stay valid only for the current
       * list, so setPois drops both.
       */
      private var projectedPairs: List<Pair<PoiUiModel, MapPoint>>? = null
      private val clusterCache = SparseArray<Set<Cluster<PoiUiModel>>>()
      
      /**
       * The clustering radius is 54dp in pixels; on a screen with density 2.0 it is 108px.
       */
      private val clusteringRadiusScreen = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        54f,
        context.resources.displayMetrics,
      )
      
      fun setPois(value: List<PoiUiModel>) {
        val hash = value.hashCode()
        if (hash == lastHash) return

        pois = value
        lastHash = hash
        projectedPairs = null
        clusterCache.clear()
        // Clearing lastZoom makes the next frame rebuild the clusters even when the zoom level has
        // not changed.
        lastZoom = null

        mapView?.invalidate()
      }
      
      override fun onPreDraw(getMapViewFrameContext: () -> MapViewFrameContext?) {
        val frameContext = getMapViewFrameContext() ?: return
        // The span is compared against the lower bound of frameContext.spanRange, with 1% tolerance. The
        // listener is rebuilt on every frame.
        val isZoomedIn = frameContext.span / frameContext.spanRange.lower.toDouble() < 1.01
        annotationLayer.listener = createAnnotationLayerListener(isZoomedIn)

        val midX = frameContext.width / 2f
        val midY = frameContext.height / 2f
        val coord1 = ScreenPointCoordinate(midX, midY)
        // Two screen points one clustering radius apart at the view's center are used to measure
        // how much map distance that radius covers.
        val coord2 = ScreenPointCoordinate(midX + clusteringRadiusScreen, midY)

        val coord1MapPoint = frameContext.screenToMapPoint(coord1)
        val coord2MapPoint = frameContext.screenToMapPoint(coord2)

        val mapPixelRadius = coord1MapPoint.distanceTo(coord2MapPoint)
        // The level is the whole part of log2 of that distance, negated. For example, a distance
        // of 0.001 gives log2 ≈ -9.97, which truncates to -9, so zoom is 9.
        val zoom = -log2(mapPixelRadius).toInt()

        // Frames at an unchanged level leave the annotations as they are, so clusters are rebuilt
        // only when the level or the list changes.
        if (zoom == lastZoom) return
        lastZoom = zoom

        val projection = frameContext.projection
        val clusters = clusterCache[zoom] ?: run {
          // POIs are projected once per list. A POI with no location projects from (0, 0) through
          // the geographicCoordinate extension.
          val mapPoints = projectedPairs ?: pois
            .map { it to projection.project(it.poi?.location.geographicCoordinate) }
            .also { projectedPairs = it }

          // Above level 20, each POI becomes its own cluster at its own position.
          val built: Set<Cluster<PoiUiModel>> = if (zoom > 20) {
            mapPoints.mapTo(LinkedHashSet()) { (poi, mapPoint) -> Cluster(listOf(poi), projection.unproject(mapPoint)) }
          } else {
            // Group the points by the map tile they fall into at this zoom level
            val tiles = mapPoints
              .groupBy { (_, mapPoint) ->
                TileIndex(
                  zoom,
                  floor(mapPoint.x * ZoomScale.tilesPerAxis(zoom)).toInt(),
                  floor(mapPoint.y * ZoomScale.tilesPerAxis(zoom)).toInt(),
                )
              }

            // Each tile's cluster sits at the average of its members' map points. For example,
            // (0.2, 0.4) and (0.4, 0.6) give (0.3, 0.5), which is then unprojected back to a
            // coordinate.
            tiles.values
              .mapTo(LinkedHashSet()) { points ->
                val sum = points.fold(MapPoint(0.0, 0.0)) { acc, (_, point) -> MapPoint(acc.x + point.x, acc.y + point.y) }
                val avgMapPoint = MapPoint(sum.x / points.size, sum.y / points.size)
                Cluster(points.map { (poi, _) -> poi }, projection.unproject(avgMapPoint))
              }
          }
          // Once more than ten levels are cached, the whole cache is dropped before the new level
          // is stored.
          if (clusterCache.size() > 10) clusterCache.clear()
          clusterCache.put(zoom, built)
          built
        }

        // The layer's elements are replaced as a whole, not merged, so clusters from the previous
        // level never linger.
        annotationLayer.elements.clear()
        annotationLayer.elements.addAll(clusters)
        annotationLayer.invalidate()
      }
    }
  }
  
  // A true flag clears the layer's selection and calls back so the caller can reset the flag; a
  // false flag does nothing.
  LaunchedEffect(clearSelection) {
    if (clearSelection) {
      annotationLayer.selectedElements = emptySet()
      onCloseSheetPressedHandled()
    }
  }
  val rememberedOnMapDownloaded = rememberUpdatedState(onMapDownloaded)
  val rememberedOnMapLoading = rememberUpdatedState(onMapLoading)

  // Recomputed whenever the POI list changes. Points at exactly (0, 0), which is also what a
  // missing location becomes, are left out.
  val startLocation: CameraTarget = remember(filterPois) {
    val candidates = filterPois
      .mapNotNull { it.poi?.location?.geographicCoordinate }
      .filter { it.latitude != 0.0 || it.longitude != 0.0 }
    if (candidates.isEmpty()) {
      CameraTarget.Stationary
    } else {
      // The reference point is the middle element in list order, not a median. Only points within
      // 2 degrees of it in both latitude and longitude widen the box, which keeps distant outliers
      // from stretching the view.
      val refLat = candidates[candidates.size / 2].latitude
      val refLon = candidates[candidates.size / 2].longitude
      var minLat = Double.POSITIVE_INFINITY
      var maxLat = Double.NEGATIVE_INFINITY
      var minLon = Double.POSITIVE_INFINITY
      var maxLon = Double.NEGATIVE_INFINITY
      var count = 0
      for (c in candidates) {
        val lat = c.latitude
        val lon = c.longitude
        if (abs(lat - refLat) < 2.0 && abs(lon - refLon) < 2.0) {
          count++
          if (lat < minLat) minLat = lat
          if (lat > maxLat) maxLat = lat
          if (lon < minLon) minLon = lon
          if (lon > maxLon) maxLon = lon
        }
      }
      if (count == 0) {
        CameraTarget.Stationary
      } else {
        // The larger extent in degrees is converted at 111,000 m per degree, with 50 m added. For
        // example, an extent of 0.01° gives 1,110 + 50 = 1,160 m. Longitude degrees are scaled the
        // same way as latitude degrees.
        val spanMeters = max(maxLat - minLat, maxLon - minLon) * 111_000.0 + 50.0
        CameraTarget.Geographic(
          GeographicCoordinate(
            (minLat + maxLat) / 2.0,
            (minLon + maxLon) / 2.0,
          ),
          null,
          spanMeters,
          0.0,
        )
      }
    }
  }
  // One route listener per map, handed to every journey built below.
  val navigationJourney = remember(mapId) { NavigationJourney() }
  // Walking directions from the device's position to the POI being navigated to, drawn as a blue
  // line with a white core; none while no POI is.
  LaunchedEffect(highlightedPoi?.poi?.poiId, mapView) {
    // Keyed on mapView as well, so a route requested before the view exists is drawn once the
    // factory sets it. Clearing comes before the destination check, so losing the highlight
    // removes the old route.
    val currentMapView = mapView ?: return@LaunchedEffect
    currentMapView.clearJourneys()
    val destination = highlightedPoi?.poi?.location?.geographicCoordinate ?: return@LaunchedEffect
    currentMapView.addJourney(
      Journey(
        DestinationProvider(GoogleLocationId.highAccuracySource),
        listOf(DestinationProvider(destination)),
        Journey.Options.create(
          listener = navigationJourney,
          animatingRouteShaper = { route ->
            route?.let { AnimatingShapedRoute(it, listOf(Shape(it.route.path, Color.BLUE, 4.0f), Shape(it.route.path, Color.WHITE, 2.0f))) }
          },
        ),
      ),
    )
  }
  // A change of key cancels the pending delay, so only the last change within 350 ms moves the
  // camera.
  LaunchedEffect(highlightedPoi?.poi?.poiId, zoomRatio, bottomInset) {
    if (hasAppliedSelectedPoiFocus) return@LaunchedEffect

    delay(350)
    val currentMapView = mapView ?: return@LaunchedEffect
    val focusLocation = highlightedPoi?.poi?.location ?: return@LaunchedEffect

    // Written as a negated comparison so that a NaN inset is rejected as well as zero or a
    // negative one.
    if (!(bottomInset > 0f)) return@LaunchedEffect

    // For example, an inset of 800 with zoomRatio 400 gives 200 - 200 = 0, so there is no offset.
    // With zoomRatio 0 it gives 400 - 200 = 200, then 90 / 800 × 200 = 22.5, which is clamped to
    // 0.0004°. A negative deviation is clamped to 0.
    val deviation = (bottomInset - zoomRatio) / 2f - 0.25f * bottomInset
    val latOffset = (90.0 / bottomInset * deviation).coerceIn(0.0, 0.0004)
    val coord = focusLocation.geographicCoordinate
    currentMapView.moveCameraAnimated(
      CameraTarget.Geographic(
        GeographicCoordinate(
          coord.latitude - latOffset,
          coord.longitude,
        ),
        0.0,
        90.0,
        0.0,
      ),
    )
  }

  AndroidView(
    factory = {
      MapView(it).apply {
        setMap(map)
        // The clustering listener is registered before the view is first drawn, so the first frame
        // already builds clusters.
        preDrawListeners.add(clusterOnPreDrawListener)
        // No result yet means the download is under way; any result ends it. Only a new bundle or
        // an installed one that is already the latest counts as downloaded.
        downloadResultLiveData.observe(lifecycleOwner) { result ->
          if (result == null) {
            rememberedOnMapLoading.value(true)
          } else {
            rememberedOnMapLoading.value(false)
            rememberedOnMapDownloaded.value(result is DownloadResult.Success || result is DownloadResult.NoUpdateAvailable)
          }
        }

        // The marker and the annotation layer are attached and the start camera applied before
        // mapView is published. Publishing it restarts the journey effect.
        locationMarker.attachToMapView(this)
        rootLayer.addView(annotationLayer)
        applyCameraTarget(startLocation)
        mapView = this
      }
    },
    modifier = modifier.testTag("image_map").pointerInput(Unit) {
      // Listens on the Initial pass and never consumes changes, so the map still receives every
      // touch. A drag is declared once any finger moves more than three times the touch slop from
      // where it first pressed; a slop of 8px means 24px.
      val touchSlop = viewConfiguration.touchSlop
      awaitPointerEventScope {
        val pressedPositions = mutableMapOf<PointerId, Offset>()
        var isDragging = false
        while (true) {
          val event = awaitPointerEvent(PointerEventPass.Initial)
          val isAnyFingerPressed = event.changes.any { it.pressed }
          if (isAnyFingerPressed) {
            event.changes.forEach { change ->
              if (change.pressed && change.id !in pressedPositions) {
                pressedPositions[change.id] = change.position
              }
            }
            if (!isDragging && pressedPositions.isNotEmpty()) {
              for (change in event.changes) {
                val startPos = pressedPositions[change.id] ?: continue
                if ((change.position - startPos).getDistance() > touchSlop * 3) {
                  // Fires at most once per gesture and only in multi-select mode; the flag is
                  // reset only when every finger has lifted.
                  if (rememberedIsMultiSelect.value) rememberedOnMapGesture.value()
                  isDragging = true
                  break
                }
              }
            }
          } else {
            pressedPositions.clear()
            isDragging = false
          }
        }
      }
    },
    onRelease = {
      annotationLayer.selectedElements = emptySet()
      mapView = null
    },
    update = { view ->
      clusterOnPreDrawListener.setPois(filterPois)
      if (selectedPoi == null && highlightedPoi == null) {
        hasAppliedSelectedPoiFocus = false
        // Runs on every recomposition. While nothing is selected or highlighted and multi-select
        // is off, each recomposition sends the camera back to the start target.
        if (!isMultiSelect) view.applyCameraTarget(startLocation)
      }
    },
  )
}

fun MapView.applyCameraTarget(fallback: CameraTarget) {
  // The target is keyed by the high-accuracy location source, with the given target as the fallback.
  moveCameraAnimated(
    CameraTarget.LocationId(
      GoogleLocationId.highAccuracySource,
      fallback = fallback,
    ),
  )
}

/**
 * A null location, or a null latitude or longitude, becomes 0.0, which is why the start-location
 * code filters out (0, 0).
 */
val com.alretra.kmp.presentation.model.LocationUiModel?.geographicCoordinate: GeographicCoordinate
  get() = GeographicCoordinate(
    this?.latitude?.toDouble() ?: 0.0,
    this?.longitude?.toDouble() ?: 0.0,
  )
