package io.attractions.renvelor

import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ScrollView
import io.attractions.renvelor.model.opengl.camera.movement.gestures.doubleTap.DoubleTapGestureListener
import io.attractions.renvelor.model.opengl.camera.movement.gestures.scale.MapScaleGestureListener

/**
 * Takes the map view's touch events: the gesture detectors move the camera, then the event goes on
 * to the view's children (the map layers).
 */
class TouchManager(val mapView: MapView) {

    /**
     * A scroll view around the map; it may not intercept a touch sequence that starts on the map.
     */
    var parentScrollView: ScrollView? = null

    /**
     * Set while an event is dispatched; render requests made meanwhile are run once it ends.
     */
    var isDispatchingTouchEvent = false
    var isUpdatePending = false

    /**
     * True while a gesture moves the camera.
     */
    var gestureActive = false

    private val doubleTapDetector = GestureDetector(mapView.context, DoubleTapGestureListener(this))

    private val scaleDetector = ScaleGestureDetector(
        mapView.context,
        MapScaleGestureListener(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, mapView.context.resources.displayMetrics),
            this
        )
    )

    fun handleTouchEvent(motionEvent: MotionEvent, callSuperDispatchTouchEvent: (MotionEvent) -> Boolean): Boolean {
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            parentScrollView?.requestDisallowInterceptTouchEvent(true)
        }
        doubleTapDetector.onTouchEvent(motionEvent)
        scaleDetector.onTouchEvent(motionEvent)
        callSuperDispatchTouchEvent(motionEvent)
        return true
    }

    /**
     * A gesture can move the camera once the map view has drawn a frame.
     */
    fun canHandleGesture() = mapView.currentDrawnMapViewFrameContext != null

    fun requestRender() {
        if (isDispatchingTouchEvent) {
            isUpdatePending = true
        } else {
            update()
        }
    }

    fun update() {
        mapView.invalidateView()
    }
}
