/*
 * Manages the camera's gesture and move interceptors and the getter that supplies each camera
 * position. Each gesture kind has its own nullable interceptor slot. The move interceptor instead
 * lives in a live-data holder, so observers of cameraTargetLiveData see its target change.
 * cancelAllInterceptors empties every slot and hands the removed interceptors to
 * cancelInterceptors, which wraps the current getter in a cancelled getter built around them. The
 * companion also builds the short linear zoom interceptor used to change elevation around a screen
 * point.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.asProperty
import io.attractions.livedata.map
import io.attractions.renvelor.CameraTargetCameraPositionInterceptor
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.level.TerrainManager
import kotlin.math.abs
import kotlin.reflect.KMutableProperty0

class CameraPositionManager(val initialScale: Float) {

    var panCameraPositionInterceptor: CameraPositionInterceptor? = null
    var rotateCameraPositionInterceptor: CameraPositionInterceptor? = null
    var scaleCameraPositionInterceptor: CameraPositionInterceptor? = null
    var oneFingerTapCameraPositionInterceptor: CameraPositionInterceptor? = null
    var twoFingerTapCameraPositionInterceptor: CameraPositionInterceptor? = null
    var tiltCameraPositionInterceptor: CameraPositionInterceptor? = null
    var cameraPositionGetter: CameraPositionGetter = CameraPositionGetter.Default
    /**
     * Holds the move interceptor. Writes through moveCameraPositionInterceptor go through this
     * holder, and cameraTargetLiveData maps its value to the target, or to null when no
     * interceptor is set.
     */
    private val data = MutableLiveData<CameraTargetCameraPositionInterceptor?>(null)
    val moveCameraInterceptorProperty = data.asProperty()
    var moveCameraPositionInterceptor: CameraTargetCameraPositionInterceptor? by moveCameraInterceptorProperty
    val cameraTargetLiveData = data.map { it?.target }

    /**
     * Every slot is null after this call, so a later gesture starts with no leftover interceptor.
     * Slots that were already null are passed as null and dropped by cancelInterceptors.
     */
    fun cancelAllInterceptors() {
        cancelInterceptors(
            takeInterceptor(::panCameraPositionInterceptor),
            takeInterceptor(::rotateCameraPositionInterceptor),
            takeInterceptor(::scaleCameraPositionInterceptor),
            takeInterceptor(::oneFingerTapCameraPositionInterceptor),
            takeInterceptor(::twoFingerTapCameraPositionInterceptor),
            takeInterceptor(::tiltCameraPositionInterceptor),
            takeInterceptor(::moveCameraPositionInterceptor)
        )
    }

    /**
     * Even with no non-null interceptors, a new cancelled getter still wraps the current one, so
     * each call adds one more layer.
     */
    fun cancelInterceptors(
        vararg interceptors: CameraPositionInterceptor?
    ) {
        val cancelledGetter = CameraPositionGetter.Cancelled()
        // The current cameraPositionGetter is read here, before the assignment below replaces it.
        // The new getter therefore wraps the previous one instead of itself, and also gets a
        // reference back to its own Cancelled holder.
        cancelledGetter.getter = CancelledCameraPositionGetter(
            ArrayList(interceptors.filterNotNull()),
            cameraPositionGetter,
            cancelledGetter
        )
        cameraPositionGetter = cancelledGetter
    }

    companion object {
        /**
         * Ten degrees converted to radians, about 0.1745.
         */
        val TILT_LIMIT_RADIANS = Math.toRadians(10.0)

        /**
         * Returns the current value of [property] and clears it.
         */
        fun <T> takeInterceptor(property: KMutableProperty0<T?>): T? {
            val interceptor = property.get()
            property.set(null)
            return interceptor
        }

        /**
         * Builds an interceptor that animates the camera to its elevation divided by [scale] while keeping
         * the map point under [coordinate] in place, or returns null when the elevation would not change.
         */
        fun performElevationChangeAnimation(
            frameContext: MapViewFrameContext.Companion.Internal,
            coordinate: ScreenPointCoordinate,
            scale: Double
        ): CameraPositionInterceptor? {
            val cameraContext = frameContext.cameraContext
            // The target elevation is the current one divided by scale and passed through
            // getScaleAt. For example, elevation 1000 with scale 2 asks for 500.
            val targetTileScale =
                frameContext.getScaleAt(cameraContext.cameraPosition.elevation / scale)
            // This is the map point under the screen coordinate with the camera as it is now.
            val point = frameContext.screenToMapPoint(coordinate)
            // The view-projection matrix is built for the target elevation and inverted, so the
            // same screen coordinate can be unprojected onto the horizontal plane. That gives the
            // map point it would cover after the zoom.
            val viewProjectionMatrix = cameraContext.internalMapViewContext.projectionMatrix.multiply(
                cameraContext.createViewMatrix(targetTileScale)
            )
            val inverted = viewProjectionMatrix.invert();
            val worldPoint =
                coordinate.toWorldPoint(
                    inverted,
                    TerrainManager.horizontalPlane,
                    cameraContext.internalMapViewContext.viewportSize.x,
                    cameraContext.internalMapViewContext.viewportSize.y
                )
            val mapPointAtCenter = frameContext.worldToMapPoint(worldPoint)
            // Moving the camera laterally by this difference brings the original map point back
            // under the screen coordinate once the zoom ends.
            val delta = point - mapPointAtCenter
            val elevationDelta = targetTileScale - cameraContext.cameraPosition.elevation
            // An exact zero change gives null, so the caller gets no interceptor for a zoom that
            // would not move.
            return if (abs(elevationDelta) > 0.0) {
                val animation = Animation(
                    System.nanoTime(),
                    0.25,
                    Animation.TimingFunction.Linear
                )
                object : CameraPositionInterceptor {
                    override fun intercept(
                        position: CameraPosition,
                        time: Long,
                        mapViewContext: MapViewContext.Companion.Internal,
                        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
                        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
                    ): CameraPosition =
                        position.run {
                            // Progress is applied to the position passed in on each frame, so the
                            // offset and the elevation change are added on top of whatever earlier
                            // steps produced. isAnimating is only ever turned on here, never
                            // cleared.
                            copyWith(
                                lateralPosition = lateralPosition + delta * animation.progressAt(time),
                                elevation = elevation + animation.progressAt(time) * elevationDelta,
                                isAnimating = isAnimating || animation.isAnimating(time)
                            )
                        }
                }
            } else {
                null
            }
        }
    }
}
