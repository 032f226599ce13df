/*
 * Tracks the state of a two-finger tilt. Up to two pointer IDs sit in a TwoSlotArray, and their
 * screen positions are refreshed from each MotionEvent passed to updatePointerPositions. Fixed
 * limits are derived from display metrics and pi.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.tilt

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.camera.movement.gestures.TwoSlotArray
import kotlin.math.PI

/**
 * Detector for 2-finger tilt gestures
 */
class TiltGestureDetector(
    context: Context,
    private val tiltGestureListener: MapTiltGestureListener
) {
    /**
     * Listener which must be implemented to receive tilt gesture events.
     */
    interface TiltGestureListener

    /**
     * Converts 20 dp to pixels with the display density, so a density of 2.0 gives 40 px.
     */
    private val touchSlopPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
    )

    private var tiltInProgress = false

    /**
     * A slot holds a pointer ID, or null while no finger is assigned to it.
     */
    private val pointerIds = TwoSlotArray<Int>()

    private var previousFirstPoint = ScreenPointCoordinate(0f, 0f)
    private var previousSecondPoint = ScreenPointCoordinate(0f, 0f)

    /**
     * Both points start at the origin and keep their last value while their slot is empty.
     */
    private var firstPoint = ScreenPointCoordinate(0f, 0f)
    private var secondPoint = ScreenPointCoordinate(0f, 0f)

    private var tiltAngle = 0f

    /**
     * The Double and Float operands give a Double bound. The allowed range is half pi plus or
     * minus 0.1 pi, which is 0.4 pi to 0.6 pi (about 72 to 108 degrees).
     */
    private val minTiltAngle = HALF_PI.toDouble() - (0.1 * PI).toFloat()
    private val maxTiltAngle = HALF_PI.toDouble() + (0.1 * PI).toFloat()

    /**
     * Looks up each stored pointer ID by index in this event. The event must still contain every
     * stored ID, and empty slots are skipped.
     */
    fun updatePointerPositions(event: MotionEvent) {
        pointerIds.first?.let {
            val pointerIndex = event.findPointerIndex(it)
            firstPoint = ScreenPointCoordinate(
                event.getX(pointerIndex),
                event.getY(pointerIndex),
            )
        }

        pointerIds.second?.let {
            val pointerIndex = event.findPointerIndex(it)
            secondPoint = ScreenPointCoordinate(
                event.getX(pointerIndex),
                event.getY(pointerIndex),
            )
        }
    }

    private companion object {
        /**
         * Half of pi (rotation by 90 degrees).
         */
        const val HALF_PI = (0.5 * PI).toFloat()
    }
}
