/*
 * Supplies a fixed terrain state holding only the default terrain at zero elevation, opaque, with
 * a fully transparent mix color, and never marked as animating. Each call builds the same state
 * anew and ignores the requested time, so currentState and stateAt return equal results.
 */
package io.attractions.renvelor.model.opengl.level

import io.attractions.renvelor.context.TerrainAnimationConfigurationContext
import io.attractions.renvelor.context.TerrainConfigurationContext
import io.attractions.renvelor.model.color.Color4

class DefaultConfigurationStateGetter : TerrainConfigurationStateGetter {
    override fun currentState(): TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl {
        // A single entry keyed by TerrainId.Default; TerrainManager.reset passes the same values
        // as its target.
        val defaultTerrainConfiguration = listOf(
            TerrainConfiguration(
                id = TerrainId.Default,
                elevationAboveDefaultTerrain = 0.0,
                zIndex = 0,
                alpha = 1f,
                layerAlpha = 1f,
                mixColor = Color4(0f, 0f, 0f, 0f),
                tilePixelRatio = 0.5f
            )
        )

        val terrainConfiguration = TerrainConfigurationContext.create(
            masterElevation = 0.0,
            terrainConfigurations = defaultTerrainConfiguration
        )

        return TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl(
            terrainConfigurationContext = terrainConfiguration,
            isTerrainConfigurationAnimating = false
        )
    }

    override fun stateAt(nanoTime: Long): TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl {
        return currentState()
    }
}
