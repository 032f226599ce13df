/*
 * Rebuilds a camera position from a saved map view state. It turns the saved span factor back into
 * an elevation using the current view height and field of view.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.state.MapViewState
import kotlin.math.tan

/**
 * Each call reads the state again and computes a fresh result; time and the animating collections
 * are ignored.
 */
internal class RestoreStateGetter(private val state: MapViewState) :
    CameraPositionGetter {
    override fun getPosition(
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ): CameraPosition {
        val savedCameraPosition = state.cameraPositionState
        // The elevation scales with view height over tan(fov / 2). For example, spanFactor 2,
        // height 1000 and tan(fov / 2) = 1 give 2000. A taller view or a narrower fov raises the
        // elevation for the same span. The result is always marked as not animating.
        return CameraPosition(
            lateralPosition = savedCameraPosition.position,
            elevation = savedCameraPosition.spanFactor * mapViewContext.height /
                    tan(mapViewContext.fov / 2.0),
            rotation = savedCameraPosition.rotation,
            tilt = savedCameraPosition.tilt,
            isAnimating = false,
            levelId = savedCameraPosition.levelId
        )
    }
}
