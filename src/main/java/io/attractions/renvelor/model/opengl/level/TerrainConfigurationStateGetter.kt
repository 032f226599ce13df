/*
 * Source of a terrain state: currentState gives the settled one, stateAt the one at a
 * System.nanoTime timestamp.
 */
package io.attractions.renvelor.model.opengl.level

import io.attractions.renvelor.context.TerrainAnimationConfigurationContext

interface TerrainConfigurationStateGetter {
    fun currentState(): TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl
    fun stateAt(nanoTime: Long): TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl
}
