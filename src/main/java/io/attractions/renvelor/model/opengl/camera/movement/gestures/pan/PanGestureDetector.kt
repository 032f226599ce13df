/*
 * Holds pan state (focal point, panning flag, accumulated movement) and a 20 dp touch slop, plus
 * helpers that reduce a multi-touch event to the mean position of its pointers. getCentroid
 * collects each pointer's screen point, optionally leaving one out, and passes the x and y lists
 * separately to average.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.pan

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate

class PanGestureDetector(
    context: Context,
    val panGestureListener: MapPanGestureListener,
) {
    var focalPoint: ScreenPointCoordinate? = null
    var isPanning = false
    var accumulatedDelta = 0f

    /**
     * 20 dp converted to pixels for the current screen density.
     */
    val touchSlop = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        20.0f,
        context.resources.displayMetrics
    )

    interface PanGestureListener {
    }

    companion object {
        /**
         * Returns 0 for an empty list; for 2, 4, 6 the mean goes 2, then 3, then 4.
         */
        fun average(values: ArrayList<Float>): Float {
            var average = 0f
            for ((index, value) in values.withIndex()) {
                var next = value
                // Running mean: the new value is weighted by 1 / (index + 1)
                if (index != 0) {
                    val weight = 1.0f / (index + 1.0f)
                    next = value * weight + (1.0f - weight) * average
                }

                average = next
            }

            return average
        }

        /**
         * skipIndex drops one pointer index, such as a pointer being lifted; if no pointers
         * remain, both coordinates come out 0.
         */
        fun getCentroid(e: MotionEvent, skipIndex: Int?) =
           ArrayList<ScreenPointCoordinate>().run {
                for (i in 0..<e.pointerCount) {
                    if (skipIndex == null || i != skipIndex) {
                        add(ScreenPointCoordinate(e.getX(i), e.getY(i)))
                    }
                }

                ScreenPointCoordinate(
                    average(ArrayList<Float>().apply { addAll(this@run.map { it.x }) }),
                    average(ArrayList<Float>().apply { addAll(this@run.map { it.y }) }),
                )
            }
    }
}
