/*
 * Keeps the state for spotting a two-finger tap. It holds the timing and distance limits from
 * ViewConfiguration, two pointer IDs, their down positions and their current positions.
 * updatePointerPositions refreshes the current positions from each MotionEvent for whichever IDs
 * are set.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.twoFingerTap

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate

/**
 * Detector for two-finger tap gestures
 */
class TwoFingerTapGestureDetector(
    context: Context,
    private val twoFingerTapGestureListener: MapTwoFingerTapGestureListener
) {
    /**
     * Listener which must be implemented to receive two-finger tap gesture events.
     */
    interface TwoFingerTapGestureListener

    /**
     * Tap time limit in milliseconds, read from the system-wide ViewConfiguration.
     */
    private val tapTimeout = ViewConfiguration.getTapTimeout()
    /**
     * Stored squared so movement can be compared with a squared distance without a square root. A
     * slop of 8 px gives 64.
     */
    private val touchSlopSquared = ViewConfiguration.get(context).scaledTouchSlop.let {
        it * it
    }

    // Unset value is 0L
    private var firstDownTime = 0L

    private var tapCandidate = false

    /**
     * INVALID_POINTER_ID marks a slot with no finger assigned.
     */
    private var firstPointerId = MotionEvent.INVALID_POINTER_ID
    private var secondPointerId = MotionEvent.INVALID_POINTER_ID

    private var firstDownPoint = ScreenPointCoordinate(0f, 0f)
    private var secondDownPoint = ScreenPointCoordinate(0f, 0f)

    private var firstPoint = ScreenPointCoordinate(0f, 0f)
    private var secondPoint = ScreenPointCoordinate(0f, 0f)

    /**
     * Skips unset IDs. A set ID must be present in the event for findPointerIndex to find it.
     */
    fun updatePointerPositions(event: MotionEvent) {
        if (firstPointerId != MotionEvent.INVALID_POINTER_ID) {
            val pointerIndex = event.findPointerIndex(firstPointerId)
            firstPoint = ScreenPointCoordinate(
                event.getX(pointerIndex),
                event.getY(pointerIndex),
            )
        }

        if (secondPointerId != MotionEvent.INVALID_POINTER_ID) {
            val pointerIndex = event.findPointerIndex(secondPointerId)
            secondPoint = ScreenPointCoordinate(
                event.getX(pointerIndex),
                event.getY(pointerIndex),
            )
        }
    }
}
