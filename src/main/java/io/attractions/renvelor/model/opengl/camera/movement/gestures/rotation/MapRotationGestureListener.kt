/*
 * Rotation listener bound to a touch manager; its interface declares no callbacks.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.rotation

import io.attractions.renvelor.TouchManager

class MapRotationGestureListener(val touchManager: TouchManager) : RotationGestureDetector.RotationGestureListener {
}
