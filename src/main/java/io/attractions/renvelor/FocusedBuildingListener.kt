/*
 * Callback pair notified when a building gains or loses focus.
 */
package io.attractions.renvelor

interface FocusedBuildingListener {

    fun onBuildingFocused()

    fun onBuildingUnfocused()

}
