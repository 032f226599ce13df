/*
 * Turns a double tap into an animated zoom toward the tapped screen point. It cancels every
 * running camera interceptor, installs an elevation-change animation with scale 2.0 as the
 * one-finger-tap interceptor, and then asks for a new frame.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.doubleTap

import android.view.GestureDetector
import android.view.MotionEvent
import io.attractions.renvelor.MapView
import io.attractions.renvelor.TouchManager
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.camera.CameraPositionManager

class DoubleTapGestureListener(val touchManager: TouchManager) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val point = ScreenPointCoordinate(e.x, e.y)
        val mapView = touchManager.mapView
        // With no frame context the tap is still reported as handled, but the camera is left
        // alone.
        val currentFrameContext = mapView.buildFrameContext() ?: return true

        val cameraPositionManager = mapView.cameraPositionManager
        cameraPositionManager.cancelAllInterceptors()
        cameraPositionManager.oneFingerTapCameraPositionInterceptor =
            CameraPositionManager.performElevationChangeAnimation(
                frameContext = currentFrameContext,
                point,
                scale = 2.0,
            )

        touchManager.requestRender()

        return true
    }

    override fun onDown(e: MotionEvent) = true
}
