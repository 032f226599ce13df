/*
 * Handles taps on the layers: a GestureDetector feeds touch events to single-tap actions, and
 * selectAtPoint sets the isSelected flags for the visible child nearest the tap. Children can veto
 * hits by implementing CustomHitRegister. With select set to false, selectAtPoint only reports
 * whether a tap would change anything and leaves the flags alone. CoordinateAnnotationLayer
 * overrides it to rebuild its element selection after the flags change.
 */
package io.attractions.renvelor.androidLayer.annotation

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.camera.movement.gestures.singleTap.SingleTapGestureListener
import io.attractions.renvelor.utils.toChildList
import mapselection.SelectableMapLayersClickAction

open class SelectableMapLayers(context: Context) : MapLayers(context) {
    private val gestureDetector = GestureDetector(
        context,
        SingleTapGestureListener(
            SelectableMapLayersClickAction(this, 0),
            SelectableMapLayersClickAction(this, 1)
        )
    )

    /**
     * When false, selecting a view deselects every other child; when true, a tap toggles only the
     * hit view.
     */
    var multipleSelection = false

    fun interface CustomHitRegister {
        /**
         * @return *true* if the tap counts as a hit on this view, *false* otherwise
         */
        fun handleHit(): Boolean
    }

    private data class HitCandidate(
        val view: View,
        val distance: Float
    )

    open fun selectAtPoint(focalPoint: ScreenPointCoordinate, select: Boolean): Boolean {
        /**
         * A candidate child must be visible, must not be vetoed by handleHit, and must have a hit
         * rect that contains the tap.
         */
        val hitViews = buildList {
            toChildList().forEach { child ->
                if (child.visibility != VISIBLE) {
                    return@forEach
                }

                if (child is CustomHitRegister) {
                    if (!child.handleHit()) {
                        return@forEach
                    }
                }

                val rect = Rect()
                child.getHitRect(rect)
                if (!rect.contains(focalPoint.x.toInt(), focalPoint.y.toInt())) {
                    return@forEach
                }

                // Measured from the tap to the hit rect's center. Example: a tap at (100, 100)
                // inside views centered at (110, 100) and (100, 130) gives 10 and 30, so the first
                // view wins.
                val distance = (
                    focalPoint -
                        ScreenPointCoordinate(rect.centerX().toFloat(), rect.centerY().toFloat())
                    ).length
                add(HitCandidate(child, distance))
            }
        }
        val closestHit = hitViews.minByOrNull { it.distance }?.view
        var changed = false
        /**
         * In single mode every other selected child counts as a change, even when the tap hits
         * nothing, so a tap on empty map clears the selection.
         */
        if (!multipleSelection) {
            toChildList().forEach { view ->
                if (view != closestHit && view.isSelected) {
                    if (select) {
                        view.isSelected = false
                    }
                    changed = true
                }
            }
        }
        if (closestHit == null) {
            return changed
        }
        /**
         * In multiple mode a hit on a selected view yields false and deselects it; in every other
         * case the hit view ends up selected.
         */
        val newSelectedState = !(multipleSelection && closestHit.isSelected)
        if (closestHit.isSelected != newSelectedState) {
            if (select) {
                closestHit.isSelected = newSelectedState
            }
            changed = true
        }
        return changed
    }

    /**
     * Every touch goes to the gesture detector, and its result tells the framework whether this
     * layer consumed the event.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
