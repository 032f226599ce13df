/*
 * Tilt listener that keeps a TouchManager and overrides nothing, since TiltGestureListener
 * declares no members.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.tilt

import io.attractions.renvelor.TouchManager

class MapTiltGestureListener(
    private val touchManager: TouchManager
) : TiltGestureDetector.TiltGestureListener {

}
