/*
 * Drives pinch zoom. It waits until the fingers' span has changed enough relative to a base span,
 * then on each scale event zooms the camera around the focal point by pinning a fixed camera
 * position. When the pinch ends, it measures how fast the zoom level was changing over the last
 * two drawn frames and, if that is fast enough, hands off to a decelerating animation interceptor.
 * The span fields build up across events and are reset in onScaleBegin, so calls must follow the
 * detector's begin, scale, end order. gestureActive on the touch manager is set while scaling and
 * cleared at the end.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.scale

import io.attractions.renvelor.model.opengl.camera.FixedCameraPositionGetter
import io.attractions.renvelor.model.opengl.camera.HandleScaleEndInterceptor
import android.view.ScaleGestureDetector
import io.attractions.renvelor.MapView
import io.attractions.renvelor.TouchManager
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.camera.CameraPositionManager
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.camera.movement.animation.CombinedTimingParameters
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import io.attractions.positioning.model.coordinate.mapvector.MapVector3
import io.attractions.positioning.model.geometry.matrix.Matrix4Double
import kotlin.math.absoluteValue
import kotlin.math.log2

class MapScaleGestureListener(val baseSpan: Float, val touchManager: TouchManager) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Span tracking: spanDelta sums the change between consecutive spans until scaling starts, and
     * is then zeroed.
     */
    var previousSpan: Float = 0f
    var currentSpan: Float = 0f
    var spanDelta: Float = 0f

    var isScaling = false
    /**
     * Scaling starts once the summed span change reaches 20 times baseSpan in either direction;
     * with a baseSpan of 2 that is 40.
     */
    val minSpanRatio = 20f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val factor = detector.scaleFactor
        val focalPoint = ScreenPointCoordinate(detector.focusX, detector.focusY)

        previousSpan = currentSpan
        currentSpan = detector.currentSpan
        // Adds this event's span change to what has built up so far; spans of 100 then 130 add 30.
        spanDelta = currentSpan - previousSpan + spanDelta

        detector.scaleFactor

        // Runs at most once per gesture; the same event then falls through to the zoom below.
        if (!isScaling && (spanDelta / baseSpan).absoluteValue >= minSpanRatio) {
            isScaling = true

            touchManager.run {
                if (canHandleGesture()) {
                    gestureActive = true

                    val cameraPositionManager =
                        mapView.cameraPositionManager

                    // Takes and cancels the scale, both tap and move interceptors before the pinch
                    // drives the camera.
                    cameraPositionManager.cancelInterceptors(
                        CameraPositionManager.takeInterceptor(cameraPositionManager::scaleCameraPositionInterceptor),
                        CameraPositionManager.takeInterceptor(cameraPositionManager::oneFingerTapCameraPositionInterceptor),
                        CameraPositionManager.takeInterceptor(cameraPositionManager::twoFingerTapCameraPositionInterceptor),
                        CameraPositionManager.takeInterceptor(cameraPositionManager::moveCameraPositionInterceptor)
                    )

                    requestRender()
                }
            }
                // Restarts span tracking from the current span now that the threshold has been
                // passed.
                detector.scaleFactor.let {
                    currentSpan = detector.currentSpan
                    spanDelta = 0f
                }
        }

        if (isScaling) {
            val mapView = touchManager.mapView

            touchManager.run {
                if (canHandleGesture()) {
                    gestureActive = true

                    val cameraPositionManager = mapView.cameraPositionManager
                    // Without a frame context, this event changes nothing.
                    mapView.buildFrameContext()?.let { drawn ->
                        val drawnCameraPosition = drawn.cameraContext.cameraPosition
                        val touchSpaceCenter = drawnCameraPosition.lateralPosition
                        val touchSpaceFinger = drawn.let { d ->
                            focalPoint.let(d::screenToMapPoint)
                        }
                        // Vector in map space from the point under the fingers to the current
                        // camera center.
                        val direction = (touchSpaceCenter - touchSpaceFinger)

                        // Uniform scale by the gesture's scale factor
                        val toFingerMatrix = factor.toDouble().let { scale ->
                            Matrix4Double(
                                doubleArrayOf(
                                    scale, 0.0, 0.0, 0.0,
                                    0.0, scale, 0.0, 0.0,
                                    0.0, 0.0, scale, 0.0,
                                    0.0, 0.0, 0.0, 1.0,
                                ).copyOf(16)
                            )
                        }

                        val directionVector =
                            MapVector3(direction)

                        // Second step of the offset: a translation by the negated direction,
                        // applied after the scale.
                        val fromFingerMatrix = Matrix4Double.translation(MapVector3(direction * -1.0))

                        // A scale factor above 1 (fingers spreading) lowers the camera: elevation
                        // 1000 with factor 1.25 becomes 800.
                        val adjustedElevation =
                            drawnCameraPosition.elevation / factor

                        // Offset of the camera center so that the focal point stays under the fingers
                        val fingerOffset = directionVector
                            .transform(toFingerMatrix)
                            .transform(fromFingerMatrix)

                        // The camera only moves when the new elevation is within the zoom range
                        drawnCameraPosition.let { position ->
                            if (drawn.distanceRange.contains(adjustedElevation)) {
                                // Only the x and y of the offset move the camera; z is dropped.
                                position.copyWith(
                                    lateralPosition = drawnCameraPosition.lateralPosition + MapVector2 (
                                        x = fingerOffset.x,
                                        y = fingerOffset.y,
                                    ) * -1.0,
                                    elevation = adjustedElevation
                                )
                            } else {
                                // When out of range, the drawn position is kept, yet it is still
                                // pinned below.
                                position
                            }
                        }.let { newPosition ->
                            cameraPositionManager.cameraPositionGetter = FixedCameraPositionGetter(newPosition)
                        }

                        requestRender()
                    }
                }
            }
        }

        return true
    }

    /**
     * Resets all span state and seeds currentSpan with the starting span, so the first delta is
     * measured from where the pinch began.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        previousSpan = 0f
        currentSpan = 0f
        spanDelta = 0f
        isScaling = false
        currentSpan = detector.currentSpan
        return super.onScaleBegin(detector)
    }

    /**
     * gestureActive is cleared only when canHandleGesture allows it; the fling needs two drawn
     * frames to compute a rate.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        touchManager.run {
            if (canHandleGesture()) {
                gestureActive = false

                val cameraPositionManager = mapView.cameraPositionManager

                mapView.currentDrawnMapViewFrameContext?.let { current ->
                    mapView.previousDrawnMapViewFrameContext?.let { previous ->
                        val previousPosition = previous.cameraPosition
                        val currentPosition = current.cameraPosition

                        // Zoom level change per second between the last two drawn frames
                        val zoomRateAfter =
                            (log2(currentPosition.elevation) - log2(previousPosition.elevation)) /
                                ((current.time - previous.time) / 1e9)

                        // Assigning here replaces any earlier scale interceptor; a rate of 0.5 or
                        // less stores null, so no fling follows.
                        cameraPositionManager.scaleCameraPositionInterceptor =
                            zoomRateAfter.takeIf { it.absoluteValue > 0.5 }?.run {
                                val scaleBounds = current.bounds
                                // Missing bounds become negative or positive infinity.
                                val scaleDeceleration =
                                    CombinedTimingParameters.DecelerationBounds(
                                        scaleBounds.minimum ?: Double.NEGATIVE_INFINITY,
                                        scaleBounds.maximum ?: Double.POSITIVE_INFINITY
                                    )
                                // Starts from the current log2 elevation, with the measured rate
                                // as this run's receiver.
                                val timingParameters = CombinedTimingParameters(
                                    log2(currentPosition.elevation),
                                    this,
                                    0.99,
                                    0.01,
                                    scaleDeceleration
                                )

                                // The animation starts now and lasts for the timing's boundTime,
                                // never less than zero.
                                HandleScaleEndInterceptor(
                                    timing = timingParameters,
                                    animation = Animation(
                                        System.nanoTime(),
                                        maxOf(timingParameters.boundTime, 0.0),
                                        Animation.TimingFunction.Linear
                                    )
                                )
                            }

                        requestRender()
                    }
                }
            }
        }

        super.onScaleEnd(detector)
    }
}
