/*
 * Parcelable snapshot of the two mode overrides, where null means no override.
 */
package io.attractions.renvelor.model.opengl.colortransformation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EffectsManagerState(
    val colorTransformationModeOverride: ColorTransformationMode?,
    val lightsModeOverride: LightsMode?
) : Parcelable
