/*
 * Draws a filled circle in the given color on a square canvas sized by Dimens.Size6dp.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.alretra.android.core.ui.theme.Dimens

/**
 * A circle drawn programmatically on a drawing canvas
 * */
@Composable
fun Circle(
    color: Color,
) {
    // The draw lambda is remembered per color, so a new one is built only when color changes.
    Canvas(
        modifier = Modifier.size(Dimens.Size6dp),
        onDraw = remember<DrawScope.() -> Unit>(color) {
            {
                // With the default center and radius, the circle fills the canvas.
                drawCircle(color = color)
            }
        },
    )
}
