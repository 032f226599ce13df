/*
 * Holds the state of a two-pointer rotation gesture: the two tracked pointer ids, their previous
 * and current screen points, the accumulated angle, a rotating flag with a 10 degree threshold,
 * and a focal point.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.rotation

import android.view.MotionEvent
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.camera.movement.gestures.TwoSlotArray

class RotationGestureDetector(
    val rotationGestureListener: MapRotationGestureListener,
) {
    companion object

    var accumulatedAngle = 0f
    var isRotating = false

    val pointerIds = TwoSlotArray<Int>()
    var previousFirst = ScreenPointCoordinate(0f, 0f)
    var previousSecond = ScreenPointCoordinate(0f, 0f)
    var currentFirst = ScreenPointCoordinate(0f, 0f)
    var currentSecond = ScreenPointCoordinate(0f, 0f)
    val angleThreshold =
        Math.toRadians(10.0) // Minimum angle for rotation (10 degrees in radians)

    var focalPoint = ScreenPointCoordinate(0f, 0f)

    interface RotationGestureListener {
    }

    /**
     * Looks up the index of each stored id in this event, since indices shift as pointers go down
     * or up; an empty slot leaves its point unchanged.
     */
    fun updatePointers(e: MotionEvent) {
        pointerIds.first?.let { pointerId ->
            val pointerIndex = e.findPointerIndex(pointerId)
            currentFirst = ScreenPointCoordinate(e.getX(pointerIndex), e.getY(pointerIndex))
        }

        pointerIds.second?.let { pointerId ->
            val pointerIndex = e.findPointerIndex(pointerId)
            currentSecond = ScreenPointCoordinate(e.getX(pointerIndex), e.getY(pointerIndex))
        }
    }
}
