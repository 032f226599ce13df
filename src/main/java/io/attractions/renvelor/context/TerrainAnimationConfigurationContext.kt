/*
 * Pairs a parcelable terrain configuration context with a flag saying whether terrain
 * configuration is animating; every other terrain member comes from the wrapped context by
 * delegation.
 */
package io.attractions.renvelor.context

interface TerrainAnimationConfigurationContext : TerrainConfigurationContext {
    val isTerrainConfigurationAnimating: Boolean

    companion object {
        data class AnimationConfigurationImpl(
            val terrainConfigurationContext: TerrainConfigurationContext.Companion.Parcelable,
            override val isTerrainConfigurationAnimating: Boolean
        ) : TerrainAnimationConfigurationContext,
            TerrainConfigurationContext by terrainConfigurationContext {
            /**
             * Lists both properties under the prefix Impl rather than the class name.
             */
            override fun toString(): String {
                return "Impl(terrainConfigurationContext=" + terrainConfigurationContext +
                    ", isTerrainConfigurationAnimating=" + isTerrainConfigurationAnimating + ")"
            }
        }
    }
}
