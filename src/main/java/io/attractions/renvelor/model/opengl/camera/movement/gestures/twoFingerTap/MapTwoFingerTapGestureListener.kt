/*
 * Two-finger tap listener that keeps a TouchManager and overrides nothing, since its interface
 * declares no members.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures.twoFingerTap

import io.attractions.renvelor.TouchManager

class MapTwoFingerTapGestureListener(
    private val touchManager: TouchManager
) : TwoFingerTapGestureDetector.TwoFingerTapGestureListener {

}
