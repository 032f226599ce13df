/*
 * Serves as a three-argument function that is either a flow-row content body or a layout measure
 * block, chosen by which public constructor built it. The PoiModel constructor sets kind 0, which
 * casts the arguments to a FlowRowScope, a Composer and an Int and passes them to heightInfoRow
 * with the stored poi and float. The Density constructor sets kind 1, which measures the child
 * once against the incoming constraints.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.gestures.a0_2
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

import com.alretra.kmp.presentation.model.PoiModel

/**
 * Shared body for the ride info flow-row content (kind 0) and a
 * density-based layout modifier (kind 1).
 */
class PoiLayoutLambda private constructor(
    val kind: Int,
    val value: Float,
    val target: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only these two public constructors exist, so kind always matches the type stored in target.
     */
    constructor(value: Float, density: Density) : this(1, value, density)

    constructor(poi: PoiModel, value: Float) : this(0, value, poi)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val poi = target as PoiModel
                val scope = p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                heightInfoRow(poi, value, scope, composer, changed)
            }
            else -> {
                val density = target as Density
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // The layout reports the child's own measured width and height, so this block
                // changes only placement, which goes to a0_2 with the stored float, the density
                // and the placeable.
                val placeable = measurable.measure(constraints)
                scope.layout(
                    placeable.width,
                    placeable.height,
                    placementBlock = a0_2(value, density, placeable, 4) as (Placeable.PlacementScope) -> Unit
                )
            }
        }
    }
}
