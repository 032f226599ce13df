/*
 * Stores at most two Int values and fills first before second. add returns false when both slots
 * are full; remove clears the first slot that matches and returns false if neither does.
 */
package io.attractions.renvelor.model.opengl.camera.movement.gestures

class TwoSlotArray<T> {
    var first: Int? = null
    var second: Int? = null

    fun add(element: Int): Boolean {
        if (first == null) {
            first = element
            return true
        }
        if (second == null) {
            second = element
            return true
        }
        return false
    }

    fun remove(element: Int): Boolean {
        if (first == element) {
            first = null
            return true
        }
        if (second == element) {
            second = null
            return true
        }
        return false
    }

}
