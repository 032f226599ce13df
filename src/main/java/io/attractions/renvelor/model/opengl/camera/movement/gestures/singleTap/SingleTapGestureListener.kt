/*
 * Turns Android gesture callbacks into map click actions. Each down event and each confirmed
 * single tap becomes a ScreenPointCoordinate built from the event's x and y. The action's Boolean
 * result goes back to the GestureDetector.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.singleTap

import android.view.GestureDetector
import android.view.MotionEvent
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import mapselection.SelectableMapLayersClickAction

class SingleTapGestureListener(
    private val onDown: SelectableMapLayersClickAction,
    private val onSingleTap: SelectableMapLayersClickAction
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Runs the down action at every first touch. Its result is what the detector receives for
     * onDown.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return onDown.invoke(ScreenPointCoordinate(e.x, e.y))
    }

    /**
     * Runs only after the detector has ruled out a double tap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return onSingleTap.invoke(ScreenPointCoordinate(e.x, e.y))
    }
}
