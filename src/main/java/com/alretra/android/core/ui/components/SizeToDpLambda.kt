/*
 * Converts a laid-out node's pixel size into dp and writes width and height into two states. Both
 * kinds run the same conversion.
 */
package com.alretra.android.core.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp

class SizeToDpLambda(
    private val density: Float,
    private val widthDp: MutableState<Dp>,
    private val heightDp: MutableState<Dp>,
    private val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> {
                // Dividing by density gives dp without rounding, so 300px at density 2.5 becomes
                // 120dp.
                widthDp.value = Dp(coordinates.size.width / density)
                heightDp.value = Dp(coordinates.size.height / density)
            }
            else -> {
                widthDp.value = Dp(coordinates.size.width / density)
                heightDp.value = Dp(coordinates.size.height / density)
            }
        }
    }
}
