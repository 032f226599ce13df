/*
 * A map view that stacks an OpenGL surface under an Android overlay layer and, for each frame,
 * assembles a snapshot of camera, terrain, markers, journeys and effects from its managers.
 * Changes to the map context, effects, locations, markers, journeys, shapes or insets all end in
 * invalidateView, which only invalidates rootLayer. drawFrame then builds the frame context, picks
 * the visible tiles for each terrain configuration, and records tickets in TileImageManager's
 * shared load-state maps and in ticketManager. Finally it hands the result to rootLayer.
 * buildFrameContext is not pure: it writes the current level and may reconfigure terrainManager.
 * Saving state draws a frame to capture the camera, while restoring installs getters that replay
 * the saved state.
 */
package io.attractions.renvelor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.annotation.MainThread
import io.attractions.livedata.LifecycleOwner
import io.attractions.livedata.LifecycleOwnerImpl
import io.attractions.livedata.LiveData
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.map
import io.attractions.livedata.zip
import io.attractions.renvelor.androidLayer.RootMapLayer
import io.attractions.renvelor.context.MapContext
import io.attractions.renvelor.context.MapVersionContext
import io.attractions.renvelor.context.MapViewCameraContext
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.context.MapViewForegroundDrawContext
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.context.TerrainConfigurationContext
import io.attractions.renvelor.context.TerrainDrawContext
import io.attractions.renvelor.model.color.Color4
import io.attractions.renvelor.model.geometry.frustum.CullingFrustum
import io.attractions.renvelor.model.geometry.matrix.Matrix3
import io.attractions.renvelor.model.map.DownloadResult
import io.attractions.renvelor.model.opengl.building.BuildingManager
import io.attractions.renvelor.model.opengl.building.BuildingState
import io.attractions.renvelor.model.opengl.camera.CameraPositionInterceptor
import io.attractions.renvelor.model.opengl.camera.CameraPositionManager
import io.attractions.renvelor.model.opengl.camera.MoveCameraAnimatedInterceptor
import io.attractions.renvelor.model.opengl.camera.RestoreStateGetter
import io.attractions.renvelor.model.opengl.level.MapViewStateConfigurationStateGetter
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.colortransformation.EffectsManager
import io.attractions.renvelor.model.opengl.colortransformation.EffectsManagerState
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.model.opengl.level.LevelManager
import io.attractions.renvelor.model.opengl.level.TerrainConfiguration
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.opengl.level.TerrainManager
import io.attractions.renvelor.model.opengl.location.LocationManager
import io.attractions.renvelor.model.opengl.locationmarker.AnimatingLocationMarker
import io.attractions.renvelor.model.opengl.locationmarker.LocationMarkerManager
import io.attractions.renvelor.model.opengl.route.JourneyManager
import io.attractions.renvelor.model.opengl.shapes.Shape
import io.attractions.renvelor.model.opengl.shapes.ShapeManager
import io.attractions.renvelor.model.opengl.terrain.TerrainDrawInformation
import io.attractions.renvelor.model.opengl.terrain.TerrainTile
import io.attractions.renvelor.model.opengl.terrain.TerrainsDrawingManager
import io.attractions.renvelor.model.opengl.terrain.TextureLocator
import io.attractions.renvelor.model.opengl.terrain.TileDrawingInformation
import io.attractions.renvelor.model.routes.AnimatingRoute
import io.attractions.renvelor.model.state.CameraPositionState
import io.attractions.renvelor.model.state.MapViewState
import io.attractions.renvelor.openGLLayer.MapOpenGLSurfaceView
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileColorTransformationTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.TextureFactoryMessage
import io.attractions.renvelor.openGLLayer.texturemanagement.TicketManager
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager
import io.attractions.renvelor.openGLLayer.texturemanagement.TileSourceAndIndex
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.Location
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.tan

/**
 * The public constructor supplies a fresh LifecycleOwnerImpl, and the view delegates
 * LifecycleOwner to it. Every observer registered below is therefore bound to that owner rather
 * than to a host component.
 */
class MapView private constructor(context: Context, internal val lifecycleOwner: LifecycleOwnerImpl) : FrameLayout(context, null), LifecycleOwner by lifecycleOwner {

    constructor(context: Context) : this(context, LifecycleOwnerImpl())

    /**
     * Called at the start of drawFrame, before the frame context is built. The listener gets a
     * provider instead of a context, so it pays for buildFrameContext only if it invokes it. Each
     * invocation rebuilds the context with the same frame time.
     */
    interface OnPreDrawListener {
        fun onPreDraw(frameContextProvider: () -> MapViewFrameContext?)
    }

    /**
     * Notified by drawFrame after the new context is stored in currentDrawnMapViewFrameContext and
     * before rootLayer receives it. Not called when drawFrame returns null.
     */
    interface OnDrawListener {
        fun onDraw()
    }

    companion object {
        fun log(message: String) {
        }
    }

    /**
     * Added as the first child, so it sits beneath rootLayer in the FrameLayout. Both children
     * fill the whole view.
     */
    internal val surfaceView = MapOpenGLSurfaceView(context, this).also {
        it.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        addView(it)
    }

    /**
     * Added after the surface view and therefore drawn above it. invalidateView invalidates this
     * layer, and drawFrame attaches each new foreground context to it.
     */
    internal val rootLayer = RootMapLayer(context, this)
        .also {
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(it)
        }

    /**
     * Every new map context causes a redraw. The init block adds a second observer on the same
     * LiveData that refreshes mapViewContextLiveData.
     */
    private val mapManager = MapManager().also {
        it.mapContextLiveData.observe(lifecycleOwner) {
            invalidateView()
        }
    }

    /**
     * Null until MapManager has produced a context. A non-null value of another MapContext type
     * would make the cast throw ClassCastException.
     */
    private val mapContext get() = mapManager.mapContextLiveData.value as MapContext.Companion.Internal?
    private val mapViewContext get() = mapContext?.let { MapViewContext.create(it, this) }

    /**
     * Cached view context given to EffectsManager. It is refreshed when the map context changes
     * (init) and in onSizeChanged, but not by the safeAreaInsets setter.
     */
    private val mapViewContextLiveData = MutableLiveData<MapViewContext?>(null)

    /**
     * Run in insertion order by drawFrame. The init block registers buildingManager here.
     */
    internal val preDrawListeners = ArrayList<OnPreDrawListener>()
    private val onDrawListeners = ArrayList<OnDrawListener>()

    /**
     * Read by MapViewContext.create when the next frame is built. The setter itself only requests
     * a redraw.
     */
    var safeAreaInsets: Rect = Rect(0, 0, 0, 0)
        set(value) {
            field = value

            invalidateView()
        }

    internal val mapZoomRatio = 0.5f

    private val buildingManager = BuildingManager()

    private val levelManager = LevelManager()
    private val terrainManager = TerrainManager()
    private val terrainsDrawingManager = TerrainsDrawingManager(this)
    private val shapeManager = ShapeManager()
    internal val locationMarkerManager = LocationMarkerManager()
    private val journeyManager = JourneyManager()

    /**
     * Fed the location IDs of both markers and journeys: zip pairs the two lists and the map step
     * concatenates them. An ID used by a marker and a journey therefore appears twice in the
     * iterable.
     */
    private val locationManager = LocationManager(mapContextLiveData, locationMarkerManager.locationIds.zip(journeyManager.locationIds)
        .map<Pair<List<LocationId>, List<LocationId>>, Iterable<LocationId>> { (markerLocationIds, journeyLocationIds) ->
            markerLocationIds + journeyLocationIds
        }
    )

    private val touchManager = TouchManager(this)

    /**
     * Given the size of one density-independent pixel in physical pixels. For example, a display
     * with density 3.0 passes 3.0.
     */
    internal val cameraPositionManager = CameraPositionManager(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.resources.displayMetrics)
    )

    /**
     * Gets both the map context and the view context, so effects can depend on view size as well
     * as on the map.
     */
    private val effectsManager = EffectsManager(mapManager.mapContextLiveData, mapViewContextLiveData)

    /**
     * Holds the pending tile tickets of the last drawn frame. drawFrame releases everything before
     * adding the new frame's tickets, and detaching from the window also releases them.
     */
    internal val ticketManager = TicketManager()

    /**
     * Only drawFrame writes these. It moves the current value into previous before storing the new
     * one, so together they hold the last two frames that produced a draw context.
     */
    internal var currentDrawnMapViewFrameContext: MapViewFrameContext.Companion.Internal? = null
        private set
    internal var previousDrawnMapViewFrameContext: MapViewFrameContext.Companion.Internal? = null
        private set

    /**
     * Produces the full per-frame snapshot in a fixed order: sample locations, resolve journeys
     * into routes, run the camera interceptor chain, sync the level and terrain configuration,
     * sample terrain state, then collect markers and effects. Later steps depend on earlier ones,
     * e.g. routes and the camera both use the sampled locations. Besides returning a context, it
     * writes levelManager.levelId and may reconfigure terrainManager, so every call has side
     * effects.
     */
    fun buildFrameContext(time: Long = System.nanoTime()): MapViewFrameContext.Companion.FrameContextImpl? {
        val drawingMapViewContext = mapViewContext

        // Skip the frame while the map is not ready yet.
        if (drawingMapViewContext == null) {
            return null
        }

        // Each getter is sampled at the frame time, and the source iteration order is kept.
        // Journeys, the camera and markers below all read this one map, so they agree on where a
        // moving location is in this frame.
        val animatingLocations = LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>(locationManager.animatingLocations.value.mapValues { (_, getter) ->
            getter.locationAt(time)
        })

        // Keyed by journey in the order of the journey set. A journey whose origin cannot be
        // resolved still gets an AnimatingJourney: its empty route map goes through the selector
        // and shaper like any other.
        val animatingJourneys = journeyManager.journeysLiveData.value.associateWithTo(LinkedHashMap()) { journey ->
            val options = journey.options

            val fromDestination = journey.from.findDestination(drawingMapViewContext, animatingLocations)
            val routes = if (fromDestination == null) {
                emptyMap()
            } else {
                val toDestinations = journey.to
                    .mapNotNull {
                        toDestinationProvider ->
                        toDestinationProvider.findDestination(drawingMapViewContext, animatingLocations)
                    }
                // A route is marked animating if its origin or any of the remaining targets is
                // animating.
                val animating = fromDestination.animating || toDestinations.any { it.animating }
                buildMap {
                    for ((transportType, routeOptions) in options.routeOptions) {
                        // Without a path network every transport type is skipped and the route map
                        // stays empty.
                        val network = drawingMapViewContext.pathNetwork ?: continue
                        val origin = fromDestination.destination
                        val destinations = toDestinations.map { it.destination }
                        val route = network.calculateDirections(origin, destinations, routeOptions)
                        // A null result leaves that transport type out, so the map only holds
                        // types that produced a route.
                        if (route != null) {
                            put(transportType, AnimatingRoute(route, animating))
                        }
                    }
                }
            }

            val selectedRoutes = options.animatingRouteSelector(routes)

            val displayRoutes = options.selectedAnimatingRouteShaper(selectedRoutes)

            // The shaper may map entries to null; those are dropped before the journey is built.
            AnimatingJourney(displayRoutes.values.filterNotNull())
        }

        // listOfNotNull drops the interceptors that are not active. The order is fixed, and
        // Clamped comes last, so the final camera position passes through it after every gesture
        // and move.
        val interceptors = listOfNotNull(
            cameraPositionManager.moveCameraPositionInterceptor,
            cameraPositionManager.panCameraPositionInterceptor,
            cameraPositionManager.scaleCameraPositionInterceptor,
            cameraPositionManager.rotateCameraPositionInterceptor,
            cameraPositionManager.tiltCameraPositionInterceptor,
            cameraPositionManager.oneFingerTapCameraPositionInterceptor,
            cameraPositionManager.twoFingerTapCameraPositionInterceptor,
            CameraPositionInterceptor.Clamped
        )
        // The getter yields the base position, and each interceptor receives the previous one's
        // output. For example, a pan applied after a move acts on the already moved position.
        var cameraPosition = cameraPositionManager.cameraPositionGetter.getPosition(time, drawingMapViewContext, animatingLocations, animatingJourneys)
        for (interceptor in interceptors) {
            cameraPosition = interceptor.intercept(cameraPosition, time, drawingMapViewContext, animatingLocations, animatingJourneys)
        }

        val cameraContext = MapViewCameraContext.Companion.CameraContextImpl(drawingMapViewContext, cameraPosition)

        // A null level leaves levelManager's level unchanged. Unknown clears it and Known sets it.
        cameraPosition.level?.let {
            when (it) {
                is LevelId.Known -> {
                    levelManager.levelId.value = it
                }
                is LevelId.Unknown -> {
                    levelManager.levelId.value = null
                }
            }
        }

        // Reads the level back from levelManager, so a level set by an earlier frame stays in
        // force while the camera reports none.
        val buildingAndLevel = levelManager.levelId.value?.let {
            drawingMapViewContext.getBuildingAndLevel(it)
        }

        // Terrain is reconfigured only when the building and level differ from the pair applied
        // last. The new pair is stored at the end even when no branch calls update, e.g. when the
        // level is not among its building's levels. That way the same pair is not re-examined on
        // the next frame.
        terrainManager.let { tm ->
            if (tm.buildingAndLevel != buildingAndLevel) {
                if (buildingAndLevel == null) {
                    tm.reset()
                } else {
                    val building = buildingAndLevel.building
                    val level = buildingAndLevel.level
                    // A level missing from its building's levels leaves the terrain configuration
                    // as it was.
                    if (building.levels.contains(level)) {
                        val levelTerrainId = level.terrainId
                        val levelNumber = level.levelNumber
                        when (levelTerrainId) {
                            is TerrainId.Default -> {
                                tm.reset()
                            }

                            is TerrainId.Auxiliary -> {
                                // Ground level: the default terrain at z-index 0 sits under the
                                // level's terrain at z-index 1. Both are opaque at elevation 0
                                // with a tile pixel ratio of 0.5, and the master elevation is 0.0.
                                if (levelNumber == 0) {
                                    tm.update(TerrainConfigurationContext.create(
                                        0.0,
                                        listOf(
                                            TerrainConfiguration(
                                                TerrainId.Default,
                                                0.0,
                                                0,
                                                1.0f,
                                                1.0f,
                                                TerrainManager.terrainColorFor(0.0, 0.0),
                                                0.5f
                                            ),
                                            TerrainConfiguration(
                                                level.terrainId,
                                                0.0,
                                                1,
                                                1.0f,
                                                1.0f,
                                                TerrainManager.terrainColorFor(0.0, 0.0),
                                                0.5f
                                            )
                                        )
                                    ))
                                } else {
                                    if (levelNumber > 0) {
                                        // Upper level, worked example: levelNumber 2 gives a
                                        // lineDepth of -10.0. If the building lists levels 0, 1
                                        // and 2, they get elevations 0, 5 and 10 and z-indices 1,
                                        // 2 and 3. Only level 2 has alpha 1, so the lower levels
                                        // are configured but fully transparent.
                                        val lineDepth = -levelNumber * 5.0
                                        val levels = building.levels.filter {
                                            it.levelNumber in 0..levelNumber
                                        }.sortedBy { it.levelNumber }
                                        val maxIndex = levels.size - 1
                                        val configurations = levels.mapIndexed { index, otherLevel ->
                                            val levelElevation = otherLevel.levelNumber * 5.0
                                            val levelZIndex = otherLevel.levelNumber + 1
                                            val alpha = if (otherLevel == level) 1.0f else 0.0f
                                            val mixColor = TerrainManager.terrainColorFor(levelElevation, lineDepth + levelElevation)
                                            // The ratio shrinks by a factor of 0.7 per step below
                                            // the top and never goes under 0.125. With three
                                            // levels (maxIndex 2), index 2 gets 0.5, index 1 gets
                                            // 0.35 and index 0 gets 0.245. The floor is first
                                            // reached four steps below the top. Steps count
                                            // positions in the filtered list, not level numbers.
                                            val tilePixelRatio = max(0.7f.toDouble().pow(maxIndex - index).toFloat() * 0.5f, 0.125f)

                                            TerrainConfiguration(
                                                otherLevel.terrainId,
                                                levelElevation,
                                                levelZIndex,
                                                1.0f,
                                                alpha,
                                                mixColor,
                                                tilePixelRatio
                                            )
                                        }
                                        // The master elevation is lineDepth, so in the example
                                        // with level 2 the selected level ends at -10 + 10 = 0 and
                                        // level 0 at -10. The transparent default terrain is
                                        // prepended with the same ratio as index 0, which is 0.245
                                        // there.
                                        tm.update(
                                            TerrainConfigurationContext.create(
                                                lineDepth,
                                                listOf(
                                                    TerrainConfiguration(
                                                        TerrainId.Default,
                                                        0.0,
                                                        0,
                                                        1.0f,
                                                        0.0f,
                                                        TerrainManager.terrainColorFor(0.0, lineDepth),
                                                        max(0.7f.toDouble().pow(maxIndex).toFloat() * 0.5f, 0.125f)
                                                    )
                                                ) + configurations
                                            )
                                        )
                                    } else {
                                        // Level below ground: only the ground levels (number 0)
                                        // and the selected level are configured. Elevation is
                                        // floored at -5.0, so level -2 gets -5.0 rather than
                                        // -10.0. The selected level has z-index 2 and the ground
                                        // levels 1; only the selected level is opaque.
                                        val baseLevels = building.levels.filter { it.levelNumber == 0 }
                                        val configurations = (baseLevels + level).map {
                                            val levelElevation = max(it.levelNumber * 5.0, -5.0)
                                            val levelZIndex = if (it.levelNumber == levelNumber) 2 else 1
                                            val alpha = if (it == level) 1.0f else 0.0f
                                            val mixColor = TerrainManager.terrainColorFor(levelElevation, levelElevation + 5.0)

                                            TerrainConfiguration(
                                                it.terrainId,
                                                levelElevation,
                                                levelZIndex,
                                                1.0f,
                                                alpha,
                                                mixColor,
                                                0.5f
                                            )
                                        }

                                        // A master elevation of 5.0 puts the selected level at 5 -
                                        // 5 = 0 and the ground levels and default terrain at 5. As
                                        // above, the shown level sits at absolute elevation 0.
                                        tm.update(
                                            TerrainConfigurationContext.create(
                                                5.0,
                                                listOf(TerrainConfiguration(
                                                    TerrainId.Default,
                                                    0.0,
                                                    0,
                                                    1.0f,
                                                    0.0f,
                                                    TerrainManager.terrainColorFor(0.0, 5.0),
                                                    0.5f
                                                )) + configurations
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                tm.buildingAndLevel = buildingAndLevel
            }
        }

        // Sampled at the frame time. onRestoreInstanceState may have replaced this getter with one
        // built from saved state.
        val animatingTerrainConfigurations = terrainManager.terrainConfigurationStateGetter
            .stateAt(time)

        val shapes = shapeManager.shapes

        // A marker at a fixed Location is never animating. A marker given by LocationId uses the
        // sampled location and is dropped while that ID has no entry, and any other provider type
        // is dropped. An explicit marker color takes precedence over its display color.
        val markers = locationMarkerManager.markersLiveData.value.mapNotNull { marker ->
            val animatingLocation = when (val provider = marker.locationProvider) {
                is Location -> AnimatingLocation(provider, false)
                is LocationId -> animatingLocations[provider]
                else -> null
            }

            animatingLocation?.let {
                AnimatingLocationMarker(
                    it.location,
                    marker.color ?: marker.displayColor,
                    it.animating
                )
            }
        }

        val effects = effectsManager.effectsLiveData.value

        return MapViewFrameContext.Companion.FrameContextImpl(
            time,
            cameraContext,
            animatingTerrainConfigurations,
            shapes,
            ArrayList(markers),
            effects,
            animatingLocations,
            animatingJourneys
        )
    }

    /**
     * Cancels the active interceptors and then installs a move interceptor. Its animation starts
     * at System.nanoTime, the same clock buildFrameContext uses by default, so its progress lines
     * up with frame times. It is given 0.3 and ease-in-out timing.
     */
    fun moveCameraAnimated(cameraTarget: CameraTarget) {
        cameraPositionManager.cancelAllInterceptors()

        val cameraMoveAnimation = Animation(
            System.nanoTime(),
            0.3,
            Animation.TimingFunction.EaseInOut
        )

        cameraPositionManager.moveCameraPositionInterceptor =
            MoveCameraAnimatedInterceptor(cameraTarget, cameraMoveAnimation)

        invalidateView()
    }

    /**
     * Assigns a new set instead of mutating the old one, so the LiveData receives a new value and
     * the observer in init redraws. A journey equal to one already present is not added twice.
     */
    fun addJourney(journey: Journey) {
        journeyManager.journeysLiveData.value = journeyManager.journeysLiveData.value + journey
    }

    fun clearJourneys() {
        journeyManager.journeysLiveData.value = emptySet()
    }

    /**
     * TouchManager gets super's dispatch as a lambda, so it decides whether and when child views
     * see the event. The finally block resets the dispatching flag even if handling throws. The
     * pending flag is cleared before update() runs, so a request made during that update is not
     * wiped out afterwards.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val callSuperDispatchTouchEvent: (MotionEvent) -> Boolean = { super.dispatchTouchEvent(it) }
        touchManager.isDispatchingTouchEvent = true
        val handled = try {
            touchManager.handleTouchEvent(motionEvent, callSuperDispatchTouchEvent)
        } finally {
            touchManager.isDispatchingTouchEvent = false
        }
        // Run an update that was requested while the event was being dispatched.
        if (touchManager.isUpdatePending) {
            touchManager.isUpdatePending = false
            touchManager.update()
        }
        return handled
    }

    /**
     * Returns null when detached or when there is no map context. Otherwise it builds the frame,
     * turns each terrain configuration into draw information with tile tickets, swaps
     * ticketManager's contents, notifies listeners and attaches the result to rootLayer. One time
     * value is used for the listeners and for the frame itself, so they describe the same instant.
     */
    fun drawFrame(): MapViewForegroundDrawContext.Companion.Impl? {
        if (!isAttachedToWindow) {
            // While detached from the window all tile resources are released;
            // they may be requested again once the view is re-attached.
            ticketManager.releaseAllTickets()
            return null
        }

        val time = System.nanoTime()

        // Each listener runs before the frame is built. Every call of its provider builds a
        // separate context, repeating buildFrameContext's side effects with the same time.
        for (listener in preDrawListeners) {
            listener.onPreDraw { buildFrameContext(time) }
        }

        val frameContext = buildFrameContext(time)

        val context = if (frameContext == null) {
            null
        } else {
            val cameraContext = frameContext.cameraContext
            val terrainConfigurationContext = frameContext.animatingTerrainConfigurations
            // Culling uses the camera's combined view-projection matrix, so tiles outside the view
            // are not requested.
            val frustum = CullingFrustum(cameraContext.viewProjectionMatrix)
            val terrainsToRender = ArrayList<TerrainDrawInformation>()
            val pendingNormalPriorityTickets = ArrayList<MainThreadTileTicket.Pending.NormalPriority>()
            val pendingLowPriorityTickets = ArrayList<MainThreadTileTicket.Pending.LowPriority>()

            for (configuration in terrainConfigurationContext.terrainConfigurations) {
                // A configuration whose terrain is missing from the frame is skipped entirely. It
                // gets neither tickets nor draw information.
                val terrain = frameContext.terrains[configuration.id] ?: continue
                val tileSource = terrain.bitmapTileSource
                val tileColorTransformation = terrain.tileColorTransformation

                // If the texture factory already holds textures for this transformation, a ticket
                // on the first texture is issued and recorded. Otherwise getOrPut queues the load
                // message only when no callback set exists yet, so later frames just add their
                // callback. Until the texture loads, this terrain draws without a transformation
                // ticket.
                val colorTransformationTicket = if (tileColorTransformation != null) {
                    val textureLoadedCallback = terrainsDrawingManager.colorTransformationTextureLoadedCallback
                    val textureTickets = TileImageManager.textureFactoryTicketsByTransformation[tileColorTransformation]
                    if (textureTickets != null) {
                        val ticket = MainThreadTileColorTransformationTicket(tileColorTransformation, textureTickets.first().openGLTexture)
                        TileImageManager.colorTransformationTicketsByTransformation.getOrPut(tileColorTransformation) { ArrayList() }.add(ticket)
                        ticket
                    } else {
                        TileImageManager.pendingColorTransformationCallbacks.getOrPut(tileColorTransformation) {
                            TileImageManager.textureFactory.messageQueue.offer(
                                TextureFactoryMessage.LoadTileColorTransformationTexture(tileColorTransformation) {
                                    TileImageManager.onColorTransformationTextureLoaded(tileColorTransformation, it)
                                }
                            )
                            LinkedHashSet()
                        }.add(WeakReference(textureLoadedCallback))
                        null
                    }
                } else {
                    null
                }

                // Tiles are culled at the terrain's absolute elevation, the base elevation plus its
                // own offset, so raised levels pick tiles for their actual height.
                val zPosition = (terrainConfigurationContext.masterElevation + configuration.elevationAboveDefaultTerrain).toFloat()
                // For example, density 3.0 and a tile pixel ratio of 0.5 give 6.0. In that case
                // the terrain's tileSize times 6.0 is passed to the visibility search.
                val tileScale = frameContext.density / configuration.tilePixelRatio

                val visibleTiles = ArrayList<TerrainTile>()
                for (tile in terrain.rootTerrainTiles.map(::TerrainTile)) {
                    // A null result from the search counts as no visible tiles under that root.
                    visibleTiles.addAll(
                        TerrainsDrawingManager.collectVisibleTiles(tile, terrain.tileSize * tileScale, frameContext, frustum, zPosition) ?: emptyList()
                    )
                }

                val drawInformation = visibleTiles.map { tile ->
                    val offsetAndScale = frameContext.getOffsetAndScale(tile.tileIndex)
                    val offset = offsetAndScale.offset
                    val scale = offsetAndScale.scale
                    val tileLoadedCallback = terrainsDrawingManager.tileLoadedCallback
                    val tileSourceAndIndex = TileSourceAndIndex(tileSource, tile.tileIndex)
                    val tileLoadStates = TileImageManager.tileLoadStates

                    // Tile states are shared in TileImageManager and keyed by source and index. An
                    // Available state issues a ticket and records it. A low-priority pending state
                    // is upgraded to normal priority and keeps its low-priority factory ticket. A
                    // normal-priority pending state just gains a callback. An absent state
                    // triggers a normal-priority request and a new state.
                    val ticket: MainThreadTileTicket = when (val state = tileLoadStates[tileSourceAndIndex]) {
                        is TileImageManager.TileLoadState.Available -> {
                            val availableTicket = MainThreadTileTicket.Available(tileSourceAndIndex, state.textureFactoryTicket.openGLTextureTile)
                            state.issuedTickets[availableTicket] = Unit
                            availableTicket
                        }
                        is TileImageManager.TileLoadState.Pending.LowPriority -> {
                            val pendingTicket = MainThreadTileTicket.Pending.NormalPriority(tileSourceAndIndex)
                            val normalPriorityTicket = TileImageManager.requestNormalPriorityTile(tileSourceAndIndex)
                            // The low-priority state's callback map is reused as the new state's
                            // map. Callbacks registered earlier by low-priority tickets therefore
                            // stay attached after the upgrade.
                            @Suppress("UNCHECKED_CAST")
                            val callbacks = state.issuedTickets as WeakHashMap<MainThreadTileTicket.Pending, WeakReference<(MainThreadTileTicket.Available) -> Unit>>
                            val newState = TileImageManager.TileLoadState.Pending.NormalPriority(
                                tileSourceAndIndex,
                                normalPriorityTicket,
                                state.textureFactoryPendingLowPriorityTicket,
                                callbacks
                            )
                            callbacks[pendingTicket] = WeakReference(tileLoadedCallback)
                            tileLoadStates[tileSourceAndIndex] = newState
                            pendingTicket
                        }
                        is TileImageManager.TileLoadState.Pending.NormalPriority -> {
                            val pendingTicket = MainThreadTileTicket.Pending.NormalPriority(tileSourceAndIndex)
                            state.issuedTickets[pendingTicket] = WeakReference(tileLoadedCallback)
                            pendingTicket
                        }
                        null -> {
                            val pendingTicket = MainThreadTileTicket.Pending.NormalPriority(tileSourceAndIndex)
                            val normalPriorityTicket = TileImageManager.requestNormalPriorityTile(tileSourceAndIndex)
                            val callbacks = WeakHashMap<MainThreadTileTicket.Pending, WeakReference<(MainThreadTileTicket.Available) -> Unit>>()
                            callbacks[pendingTicket] = WeakReference(tileLoadedCallback)
                            tileLoadStates[tileSourceAndIndex] = TileImageManager.TileLoadState.Pending.NormalPriority(
                                tileSourceAndIndex,
                                normalPriorityTicket,
                                null,
                                callbacks
                            )
                            pendingTicket
                        }
                    }

                    when (ticket) {
                        is MainThreadTileTicket.Available -> {
                            // A tile that is already loaded is drawn whole, with an identity
                            // texture transform.
                            val identity = Matrix3(floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f))
                            TextureLocator.TilesDrawInformationWithPendingTicket(
                                listOf(TileDrawingInformation(ticket, offset, scale, identity)),
                                null
                            )
                        }
                        is MainThreadTileTicket.Pending.NormalPriority -> {
                            // Draw already loaded tiles in place of the pending one.
                            val fallbackTiles = TextureLocator.locateTiles(
                                tile,
                                offset,
                                scale,
                                terrain.rootIndices.topLeft.zoom,
                                terrain.maxZoomLevel,
                                mapOf(tile to TextureLocator.SearchStatus.ContinueSearch),
                                1,
                                tileSource,
                                frameContext
                            )
                            // Entries whose value is null found no loaded tile and are left out. A
                            // pending tile can therefore end up with no fallback drawing at all.
                            val fallbackDrawInformation = ArrayList<TileDrawingInformation>()
                            for ((_, value) in fallbackTiles) {
                                if (value != null) {
                                    fallbackDrawInformation.add(value)
                                }
                            }
                            TextureLocator.TilesDrawInformationWithPendingTicket(fallbackDrawInformation, ticket)
                        }
                        is MainThreadTileTicket.Pending.LowPriority -> {
                            // The lookup above only produces Available or NormalPriority tickets,
                            // so this branch is not reached.
                            throw Exception("TextureLocator | PendingLowPriorityTicket found when PendingNormalPriorityTicket was expected.")
                        }
                    }
                }

                pendingNormalPriorityTickets.addAll(drawInformation.mapNotNull { it.pendingTicket })

                // Tiles next to the visible ones are requested with low priority.
                val visibleIndices = visibleTiles.mapTo(LinkedHashSet()) { it.tileIndex }
                // The boundary tiles of all visible tiles, minus the visible ones, so a tile that
                // is both visible and adjacent only gets its normal ticket. The LinkedHashSet
                // removes neighbours shared by several visible tiles.
                val adjacentIndices = visibleTiles.flatMapTo(LinkedHashSet()) { it.tileIndex.boundaryTiles }
                val availableLowPriorityTickets = ArrayList<MainThreadTileTicket.Available>()
                for (index in adjacentIndices - visibleIndices) {
                    val tileSourceAndIndex = TileSourceAndIndex(tileSource, index)
                    val lowPriorityTileLoadedCallback = terrainsDrawingManager.lowPriorityTileLoadedCallback
                    val tileLoadStates = TileImageManager.tileLoadStates

                    // An Available state is used directly and kept for drawing. A low-priority
                    // pending state gains a callback. A normal-priority pending state requests a
                    // low-priority load only if it has no low-priority ticket yet, and registers
                    // the callback either way. An absent state starts a low-priority request.
                    val ticket: MainThreadTileTicket = when (val state = tileLoadStates[tileSourceAndIndex]) {
                        is TileImageManager.TileLoadState.Available -> {
                            val availableTicket = MainThreadTileTicket.Available(tileSourceAndIndex, state.textureFactoryTicket.openGLTextureTile)
                            state.issuedTickets[availableTicket] = Unit
                            availableTicket
                        }
                        is TileImageManager.TileLoadState.Pending.LowPriority -> {
                            val pendingTicket = MainThreadTileTicket.Pending.LowPriority(tileSourceAndIndex)
                            state.issuedTickets[pendingTicket] = WeakReference(lowPriorityTileLoadedCallback)
                            pendingTicket
                        }
                        is TileImageManager.TileLoadState.Pending.NormalPriority -> {
                            val pendingTicket = MainThreadTileTicket.Pending.LowPriority(tileSourceAndIndex)
                            val callbacks = state.issuedTickets
                            if (state.lowPriorityTicket == null) {
                                val lowPriorityTicket = TileImageManager.requestLowPriorityTile(tileSourceAndIndex)
                                val newState = TileImageManager.TileLoadState.Pending.NormalPriority(
                                    state.tileSourceAndIndex,
                                    state.textureFactoryPendingNormalPriorityTicket,
                                    lowPriorityTicket,
                                    callbacks
                                )
                                callbacks[pendingTicket] = WeakReference(lowPriorityTileLoadedCallback)
                                tileLoadStates[tileSourceAndIndex] = newState
                            } else {
                                callbacks[pendingTicket] = WeakReference(lowPriorityTileLoadedCallback)
                            }
                            pendingTicket
                        }
                        null -> {
                            val pendingTicket = MainThreadTileTicket.Pending.LowPriority(tileSourceAndIndex)
                            val lowPriorityTicket = TileImageManager.requestLowPriorityTile(tileSourceAndIndex)
                            val callbacks = WeakHashMap<MainThreadTileTicket.Pending.LowPriority, WeakReference<(MainThreadTileTicket.Available) -> Unit>>()
                            callbacks[pendingTicket] = WeakReference(lowPriorityTileLoadedCallback)
                            tileLoadStates[tileSourceAndIndex] = TileImageManager.TileLoadState.Pending.LowPriority(
                                tileSourceAndIndex,
                                lowPriorityTicket,
                                callbacks
                            )
                            pendingTicket
                        }
                    }

                    when (ticket) {
                        is MainThreadTileTicket.Available -> availableLowPriorityTickets.add(ticket)
                        is MainThreadTileTicket.Pending.NormalPriority -> {
                            // The lookup above only produces Available or LowPriority tickets
                            // here, so this branch is not reached.
                            throw Exception("TerrainsRenderingManager | PendingTileTicket found when PendingTileLowPriorityTicket was expected")
                        }
                        is MainThreadTileTicket.Pending.LowPriority -> pendingLowPriorityTickets.add(ticket)
                    }
                }

                // The elevation is the same absolute value used for culling. Only the tile
                // drawings are collected here; pending tickets go into the frame-wide lists
                // instead.
                terrainsToRender.add(
                    TerrainDrawInformation(
                        configuration.id,
                        tileSource,
                        configuration.zIndex,
                        terrainConfigurationContext.masterElevation + configuration.elevationAboveDefaultTerrain,
                        configuration.layerAlpha,
                        configuration.alpha,
                        configuration.mixColor,
                        colorTransformationTicket,
                        Color4(terrain.backgroundColor),
                        drawInformation.mapNotNull { it.tileDrawings }.flatten(),
                        availableLowPriorityTickets
                    )
                )
            }

            val terrainDrawContext = TerrainDrawContext.Companion.Impl(
                terrainsToRender,
                pendingNormalPriorityTickets,
                pendingLowPriorityTickets
            )
            MapViewForegroundDrawContext.Companion.Impl(frameContext, terrainDrawContext)
        }

        // With no map context nothing is drawn, but the orchestrator's queued runnables still run
        // and the queue is cleared. This path leaves ticketManager and the stored frame contexts
        // untouched.
        if (context == null) {
            val mapViewDrawOrchestrator = surfaceView.mapViewDrawOrchestrator
            if (mapViewDrawOrchestrator != null) {
                val pendingRunnables = mapViewDrawOrchestrator.renderQueue
                for (runnable in pendingRunnables) {
                    runnable.run()
                }
                pendingRunnables.clear()
                return null
            }
            return null
        }

        val terrainDrawContext = context.terrainDrawContext
        // The previous frame's tickets are released before this frame's are added, so
        // ticketManager holds only the pending tickets of the newest frame.
        ticketManager.releaseAllTickets()
        ticketManager.pendingNormalPriorityTickets.addAll(terrainDrawContext.pendingNormalPriorityTickets)
        ticketManager.pendingLowPriorityTickets.addAll(terrainDrawContext.pendingLowPriorityTickets)

        // Shifted before the listeners run, so onDraw listeners already see the new frame as
        // current.
        previousDrawnMapViewFrameContext = currentDrawnMapViewFrameContext
        currentDrawnMapViewFrameContext = context

        onDrawListeners.forEach {
            it.onDraw()
        }

        rootLayer.attachForegroundContext(context)

        return context
    }

    /**
     * A frame the draw engine dropped for a newer one gives its tickets back.
     */
    internal fun handleFrameSkipped(message: BackgroundDrawEngine.Message.DrawFrame) {
        // Releases through the static TicketManager.releaseTicketsFor with the message's
        // background context, not through this view's ticketManager instance.
        TicketManager.releaseTicketsFor(message.mapViewBackgroundDrawContext)
    }

    /**
     * Once a frame is drawn, the tickets that kept its textures alive go back.
     */
    internal fun handleFrameDrawn(message: BackgroundDrawEngine.Message.DrawFrame) {
        TicketManager.releaseTicketsFor(message.mapViewBackgroundDrawContext)
    }

    @MainThread
    fun invalidateView() {
        rootLayer.invalidate()
    }

    val mapContextLiveData: LiveData<MapContext?>
        get() = mapManager.mapContextLiveData

    /**
     * buildFrameContext reads the shapes straight from shapeManager, so the setter only has to
     * redraw.
     */
    var shapes: List<Shape>
        get() = shapeManager.shapes
        set(value) {
            shapeManager.shapes = value
            invalidateView()
        }

    val downloadResultLiveData: LiveData<DownloadResult?>
        get() = mapManager.downloadResultLiveData

    /**
     * The version context is cleared before the map is set, so MapManager never holds both at
     * once. Passing null clears both.
     */
    fun setMap(map: io.attractions.renvelor.model.map.Map?) {
        mapManager.apply {
            mapVersionContextLiveData.value = null
            mapLiveData.value = map
        }
    }

    /**
     * Mirror of setMap: the map is cleared first, then the version context is set.
     */
    fun setMapVersionContext(mapVersionContext: MapVersionContext?) {
        mapManager.apply {
            this.mapLiveData.value = null
            mapVersionContextLiveData.value = mapVersionContext
        }
    }

    var parentScrollView: ScrollView?
        get() = touchManager.parentScrollView
        set(value) {
            touchManager.parentScrollView = value
        }

    /**
     * Rebuilds the cached view context with the new width and height. The value stays null until a
     * map context exists.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mapViewContextLiveData.value = mapContext?.let { MapViewContext.create(it, this) }
    }

    override fun onDetachedFromWindow() {
        // Tickets are released before the superclass detaches the view.
        ticketManager.releaseAllTickets()

        super.onDetachedFromWindow()
    }

    @SuppressLint("WrongCall")
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("super", super.onSaveInstanceState())

        val lastMapViewFrameContext = drawFrame()
        lastMapViewFrameContext?.let {
            val frameContext = it.frameContext

            val cameraPosition = frameContext.cameraContext.cameraPosition
            val lateralPosition = cameraPosition.lateralPosition
            val rotation = cameraPosition.rotation
            val tilt = cameraPosition.tilt
            // Computed as tan of half the field of view times the elevation, divided by the view
            // height. For example, a field of view of π/2, an elevation of 100 and a height of
            // 1000 give 1 × 100 / 1000 = 0.1.
            val mapPixelsFromEdgesOneMeterFromBottom = (tan(frameContext.fov / 2.0) * cameraPosition.elevation / frameContext.height)
            val level = cameraPosition.level

            val cameraPositionState = CameraPositionState(
                lateralPosition,
                rotation,
                tilt,
                mapPixelsFromEdgesOneMeterFromBottom,
                level
            )
            // Saved from the terrain getter's current state rather than from the frame that was
            // just drawn.
            val terrainManagerState = terrainManager.terrainConfigurationStateGetter.currentState().createTerrainState()

            val buildingManagerState = BuildingState(
                buildingManager.focusedBuildings
            )

            val effectsManagerState = EffectsManagerState(
                effectsManager.colorTransformationModeLiveData.value,
                effectsManager.lightsModeLiveData.value
            )

            val mapViewState = MapViewState(
                cameraPositionState,
                terrainManagerState,
                buildingManagerState,
                effectsManagerState
            )

            bundle.putParcelable("map_view_state", mapViewState)
        }

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be the Bundle written by onSaveInstanceState; any other Parcelable makes
        // the cast throw.
        val bundle = state as Bundle

        val restoredState = bundle.getParcelable<Parcelable>("super")
        bundle.getParcelable<MapViewState>("map_view_state")?.let {
            val effectsState = it.effectsManagerState

            // The camera and terrain getters are replaced with ones built from the saved state, so
            // the next frame starts from the restored position and configuration. The superclass
            // state is restored last.
            cameraPositionManager.cameraPositionGetter = RestoreStateGetter(it)
            terrainManager.terrainConfigurationStateGetter = MapViewStateConfigurationStateGetter(it)
            buildingManager.focusedBuildings = it.buildingState.focusedBuildings
            effectsManager.colorTransformationModeLiveData.value = effectsState.colorTransformationModeOverride
            effectsManager.lightsModeLiveData.value = effectsState.lightsModeOverride
        }
        super.onRestoreInstanceState(restoredState)
    }

    init {
        // Property initializers and init blocks run in declaration order. These observers are
        // registered after every manager above exists, and before cameraTargetLiveData below is
        // set.
        mapManager.mapContextLiveData.observe(lifecycleOwner) {
            mapViewContextLiveData.value = mapViewContext
        }
        // Registered as the first pre-draw listener, so it runs before any listener added later.
        preDrawListeners.add(buildingManager)

        effectsManager.effectsLiveData.observe(lifecycleOwner) {
            invalidateView()
        }
        locationManager.animatingLocations.observe(lifecycleOwner) {
            invalidateView()
        }

        locationMarkerManager.markersLiveData.observe(lifecycleOwner) {
            invalidateView()
        }

        journeyManager.journeysLiveData.observe(lifecycleOwner) {
            invalidateView()
        }
    }

    /**
     * Exposes the camera manager's target LiveData without wrapping it.
     */
    val cameraTargetLiveData: LiveData<CameraTarget?> = cameraPositionManager.cameraTargetLiveData
}

/**
 * The map context shown in [mapView] at its current size and safe area.
 */
internal fun MapViewContext.Companion.create(mapContext: MapContext.Companion.Internal, mapView: MapView) =
    MapViewContext.Companion.Impl(
        mapContext,
        mapView.width,
        mapView.height,
        mapView.resources.displayMetrics.density,
        mapView.safeAreaInsets
    )
