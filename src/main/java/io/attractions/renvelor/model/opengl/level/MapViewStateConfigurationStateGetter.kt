/*
 * Exposes the terrain configuration held in a MapViewState's terrain state as a settled,
 * non-animating state. It reads the state on every call instead of keeping one from construction,
 * and stateAt ignores the time, so both methods give the same content.
 */
package io.attractions.renvelor.model.opengl.level

import io.attractions.renvelor.context.TerrainAnimationConfigurationContext
import io.attractions.renvelor.model.state.MapViewState

class MapViewStateConfigurationStateGetter(val mapViewState: MapViewState) : TerrainConfigurationStateGetter {
    override fun currentState(): TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl {
        return TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl(
            terrainConfigurationContext = mapViewState.terrainState.terrainConfigurationContext,
            isTerrainConfigurationAnimating = false
        )
    }

    override fun stateAt(nanoTime: Long): TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl {
        return currentState()
    }
}
