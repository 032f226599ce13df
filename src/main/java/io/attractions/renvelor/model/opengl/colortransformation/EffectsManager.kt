/*
 * Combines two effect modes into one LiveData of Effects. For each mode, a non-null override wins
 * over the map context's mode: override O always gives O, and a null override with context mode M
 * gives M. The color mode builds its LiveData from the view context, and the lights mode builds
 * its LiveData from the color result.
 */
package io.attractions.renvelor.model.opengl.colortransformation

import io.attractions.livedata.FlattenedNullableLiveData
import io.attractions.livedata.LiveData
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.map
import io.attractions.livedata.zip
import io.attractions.renvelor.context.MapContext
import io.attractions.renvelor.context.MapViewContext

class EffectsManager(
    mapContextLiveData: LiveData<MapContext?>,
    private val mapViewContextLiveData: MutableLiveData<MapViewContext?>
) {
    /**
     * Null means the map context's mode is used.
     */
    internal val colorTransformationModeLiveData = MutableLiveData<ColorTransformationMode?>(null)

    internal val lightsModeLiveData = MutableLiveData<LightsMode?>(null)

    /**
     * Each mode change replaces the inner LiveData that FlattenedNullableLiveData follows. Lights
     * are built from colorTransformationLiveData, so lights intensity can follow the phase.
     */
    val effectsLiveData = FlattenedNullableLiveData(
        mapContextLiveData
            .zip(colorTransformationModeLiveData)
            .map { (mapContext, colorTransformationModeOverride) ->
                colorTransformationModeOverride ?: mapContext?.colorTransformationMode
            }
            .map { colorTransformationMode ->
                colorTransformationMode?.createLiveData(mapViewContextLiveData)
            }
    ).let { colorTransformationLiveData ->
        colorTransformationLiveData
            .zip(
                FlattenedNullableLiveData(
                    mapContextLiveData.zip(lightsModeLiveData)
                        .map { (mapContext, lightsModeOverride) ->
                            lightsModeOverride ?: mapContext?.lightsMode
                        }
                        .map { lightsMode ->
                            lightsMode?.createLiveData(colorTransformationLiveData)
                        }
                )
            )
            .map { (colorTransformation, lights) ->
                Effects(
                    colorTransformationPhase = colorTransformation,
                    lightsIntensity = lights
                )
            }
    }
}
