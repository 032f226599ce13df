/*
 * Pan listener bound to a touch manager; its interface declares no callbacks.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.pan

import io.attractions.renvelor.TouchManager

class MapPanGestureListener(val touchManager: TouchManager) : PanGestureDetector.PanGestureListener {
}
