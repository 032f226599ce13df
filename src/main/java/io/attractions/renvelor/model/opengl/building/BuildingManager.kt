/*
 * Before each draw, recomputes which buildings are focused and tells listeners what changed. A
 * building counts as focused when its influence area contains the internal frame context and its
 * influence span is influenced by the public context. focusedBuildings is replaced before any
 * listener runs, so listeners already see the new set. All unfocus calls go out before any focus
 * calls.
 */
package io.attractions.renvelor.model.opengl.building

import io.attractions.renvelor.FocusedBuildingListener
import io.attractions.renvelor.MapView
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.model.map.Building

internal class BuildingManager : MapView.OnPreDrawListener {

    val listeners = arrayListOf<FocusedBuildingListener>()

    var focusedBuildings = emptySet<Building>()

    override fun onPreDraw(getMapViewFrameContext: () -> MapViewFrameContext?) {
        // When the getter returns null, the set stays as it was and no listener is called.
        getMapViewFrameContext()?.let { context ->
            val internalContext = MapViewFrameContext.run { context.asInternal() }
            val nextFocusedBuildings = internalContext
                .buildings
                .filter {
                    it.influenceArea.contains(internalContext) &&
                        it.influenceSpan.isInfluencedBy(context)
                }
                .toSet()
            // Example: previous {A, B}, next {B, C} gives added {C} and removed {A}, so each
            // listener gets one onBuildingUnfocused and then one onBuildingFocused.
            val addedFocusedBuildings = nextFocusedBuildings - focusedBuildings
            val removedFocusedBuildings = focusedBuildings - nextFocusedBuildings

            focusedBuildings = nextFocusedBuildings

            for (removedFocusedBuilding in removedFocusedBuildings) {
                listeners.forEach { it.onBuildingUnfocused() }
            }

            for (addedFocusedBuilding in addedFocusedBuildings) {
                listeners.forEach { it.onBuildingFocused() }
            }
        }
    }
}
