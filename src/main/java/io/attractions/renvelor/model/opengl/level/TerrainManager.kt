/*
 * Animates terrain changes. Each update takes the state the current getter reports at that
 * instant, diffs it by terrain id against the target, and installs a new getter that computes any
 * intermediate state on demand. Ids only in the target fade in, ids only in the old state fade
 * out, and shared ids interpolate. Because the start is the state visible at update time, calling
 * update mid-animation continues from there instead of jumping.
 */
package io.attractions.renvelor.model.opengl.level

import io.attractions.renvelor.context.TerrainAnimationConfigurationContext
import io.attractions.renvelor.context.TerrainConfigurationContext
import io.attractions.renvelor.model.color.Color4
import io.attractions.renvelor.model.geometry.plane.Plane
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import kotlin.math.max
import kotlin.math.min

class TerrainManager {

    /**
     * Starts with the fixed default state; every call to update replaces it.
     */
    var terrainConfigurationStateGetter: TerrainConfigurationStateGetter = DefaultConfigurationStateGetter()

    fun update(targetContext: TerrainConfigurationContext.Companion.Impl) {
        val currentTime = System.nanoTime()

        // Later frames interpolate from this snapshot, not from the start of any animation still
        // running.
        val currentState = terrainConfigurationStateGetter.stateAt(currentTime)

        // associateBy keeps the last entry per id, so duplicate ids in either list collapse to
        // one.
        val existingTerrainConfigurations = currentState.terrainConfigurationContext.terrainConfigurations.associateBy { it.id }
        val targetTerrainConfigurations = targetContext.terrainConfigurations.associateBy { it.id }

        val fadeInTiles = targetTerrainConfigurations - existingTerrainConfigurations.keys

        val overlapKeys = targetTerrainConfigurations.keys intersect existingTerrainConfigurations.keys
        val configurationTransitions = overlapKeys.associateWith {
            existingTerrainConfigurations[it] to targetTerrainConfigurations[it]
        }

        val fadeOutTiles = existingTerrainConfigurations - targetTerrainConfigurations.keys

        // Linear timing, so progress grows in proportion to elapsed time across the 0.3 duration.
        val animation = Animation(
            startTime = currentTime,
            duration = 0.3,
            timingFunction = Animation.TimingFunction.Linear
        )

        // Builds the state at a progress where 0 means the snapshot and 1 the target, appending
        // fade-ins, then fade-outs, then shared ids. At 0.25 a fade-in with alpha 0.8 gets 0.2, a
        // fade-out with alpha 0.8 gets 0.6, and a shared id going from 1.0 to 0.5 gets 0.875.
        fun getTerrainAnimationConfigurationContext(progress: Double): TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl {
            val updatedTerrainConfigurations = mutableListOf<TerrainConfiguration>()

            when (progress != 0.0) {
                // fade in tiles that are only in the target configuration
                true -> {
                    fadeInTiles.forEach {
                        // Skipped at exactly 0; otherwise alphas, mix color alpha and tile pixel
                        // ratio scale by progress, while elevation and z-index take their target
                        // values at once.
                        updatedTerrainConfigurations += TerrainConfiguration(
                            id = it.key,
                            elevationAboveDefaultTerrain = it.value.elevationAboveDefaultTerrain,
                            zIndex = it.value.zIndex,
                            alpha = (it.value.alpha * progress).toFloat(),
                            layerAlpha = (it.value.layerAlpha * progress).toFloat(),
                            mixColor = Color4(it.value.mixColor.rgb, (it.value.mixColor.alpha * progress).toFloat()),
                            tilePixelRatio = (it.value.tilePixelRatio * progress).toFloat()
                        )
                    }
                }

                false -> { }
            }

            // fade out currently displayed tiles that are not in the target configuration
            if (progress != 1.0) {
                // Skipped at exactly 1, so faded-out ids vanish from the final state; otherwise
                // the same fields scale by one minus progress.
                fadeOutTiles.forEach {
                    updatedTerrainConfigurations += TerrainConfiguration(
                        id = it.key,
                        elevationAboveDefaultTerrain = it.value.elevationAboveDefaultTerrain,
                        zIndex = it.value.zIndex,
                        alpha = (it.value.alpha * (1 - progress)).toFloat(),
                        layerAlpha = (it.value.layerAlpha * (1 - progress)).toFloat(),
                        mixColor = Color4(it.value.mixColor.rgb, (it.value.mixColor.alpha * (1 - progress)).toFloat()),
                        tilePixelRatio = ((1 - progress) * it.value.tilePixelRatio).toFloat()
                    )
                }
            }

            when (progress != 0.0) {
                true ->  {
                    when (progress == 1.0) {
                        true -> {
                            // At the end shared ids take their target configurations unchanged.
                            updatedTerrainConfigurations.addAll(configurationTransitions.mapNotNull { it.value.second })
                        }
                        false -> {
                            // Each value moves as from plus (to minus from) times fraction, all
                            // four mix color channels included, while elevation and z-index jump
                            // to the target.
                            val fraction = progress.toFloat()
                            configurationTransitions.forEach { (id, configPair) ->
                                val (fromConfig, toConfig) = configPair
                                if (toConfig != null && fromConfig != null) {
                                    val fromColor = fromConfig.mixColor
                                    val toColor = toConfig.mixColor
                                    updatedTerrainConfigurations.add(TerrainConfiguration(
                                        id = id,
                                        elevationAboveDefaultTerrain = toConfig.elevationAboveDefaultTerrain,
                                        zIndex = toConfig.zIndex,
                                        alpha = fromConfig.alpha + (toConfig.alpha - fromConfig.alpha) * fraction,
                                        layerAlpha = fromConfig.layerAlpha + (toConfig.layerAlpha - fromConfig.layerAlpha) * fraction,
                                        mixColor = Color4(
                                            red = fromColor.red + (toColor.red - fromColor.red) * fraction,
                                            green = fromColor.green + (toColor.green - fromColor.green) * fraction,
                                            blue = fromColor.blue + (toColor.blue - fromColor.blue) * fraction,
                                            alpha = fromColor.alpha + (toColor.alpha - fromColor.alpha) * fraction
                                        ),
                                        tilePixelRatio = fromConfig.tilePixelRatio + (toConfig.tilePixelRatio - fromConfig.tilePixelRatio) * fraction
                                    ))
                                }
                            }
                        }
                    }
                }
                false -> {
                   // At the start shared ids keep their snapshot configurations.
                   updatedTerrainConfigurations.addAll(configurationTransitions.mapNotNull { it.value.first })
                }
            }

            // From 0 toward 10 at progress 0.25 this gives 2.5.
            val masterElevation = currentState.masterElevation + (targetContext.masterElevation - currentState.masterElevation) * progress

            return TerrainAnimationConfigurationContext.Companion.AnimationConfigurationImpl(
                terrainConfigurationContext = TerrainConfigurationContext.create(
                    masterElevation = masterElevation,
                    terrainConfigurations = updatedTerrainConfigurations
                ),
                isTerrainConfigurationAnimating = progress < 1.0
            )
        }

        // The local function captures the snapshot, target and start time, so the getter keeps
        // working after update returns; currentState always yields the target.
        terrainConfigurationStateGetter = object : TerrainConfigurationStateGetter {
            override fun currentState() = getTerrainAnimationConfigurationContext(1.0)

            override fun stateAt(nanoTime: Long) = getTerrainAnimationConfigurationContext(animation.progressAt(nanoTime))
        }
    }

    /**
     * Animates back to the single default terrain at master elevation 0 instead of switching there
     * at once.
     */
    fun reset() {
        update(
            TerrainConfigurationContext.create(
                masterElevation = 0.0,
                terrainConfigurations = listOf(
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
            )
        )
    }

    var buildingAndLevel: BuildingAndLevel? = null

    companion object {

        internal val horizontalPlane: Plane = Plane(Vector3(0f, 0f, 1f))

        /**
         * Uses the raised color when elevation is at or above levelElevation and the shadow color
         * below it. The alpha then depends only on levelElevation: the base alpha is scaled by 1 -
         * 1/(0.2e + 1), where e is minus levelElevation clamped to at least 0 on the raised side
         * and levelElevation clamped to at least 0 on the shadow side. For levelElevation -5 on
         * the raised side this gives 0.5, so 0.8 becomes 0.4; a level at 0 gives alpha 0.
         */
        fun terrainColorFor(elevation: Double, levelElevation: Double): Color4 {
            val elevationDifference = elevation - levelElevation
            val colorSaturationFactor = 0.2
            return when (elevationDifference >= 0) {
                true -> raisedColor.let {
                    Color4(
                        rgb = it.rgb,
                        alpha = (it.alpha * (1 -  (1 / ((-min(levelElevation, 0.0)) * colorSaturationFactor + 1)))).toFloat()
                    )
                }

                false -> shadowColor.let {
                    Color4(
                        rgb = it.rgb,
                        alpha = (it.alpha * (1 - (1 / (max(levelElevation, 0.0) * colorSaturationFactor + 1)))).toFloat()
                    )
                }
            }
        }

        private val raisedColor = Color4(
            red = 0x87 / 255f,
            green = 0xCE / 255f,
            blue = 0xEB / 255f,
            alpha = 0.8f
        )

        private val shadowColor = Color4(
            red = 0x00 / 255f,
            green = 0x00 / 255f,
            blue = 0x00 / 255f,
            alpha = 0.6f
        )

    }

}
