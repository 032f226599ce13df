/*
 * Draws a connector across the full width of a 50.dp-high strip: a dark dot at each horizontal end
 * with a light grey curve between them that sags in the middle. The three shapes are drawn in
 * order in one Canvas pass, so the line paints over the left dot and the right dot paints over the
 * line.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun CurvedLinePreview() {
    CurvedLine()
}

@Composable
fun CurvedLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Positions here are raw pixel values, while radii and stroke width go through dp
        // conversion. Dot size therefore scales with density, but the curve's heights do not.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Dot centres sit at y = 30 px, 5 px below the line's end points at y = 25.
            drawCircle(
                color = Color.DarkGray,
                radius = 4.dp.toPx(),
                center = Offset(x = 0f, y = 30f)
            )
            drawPath(
                path = Path().apply {
                    moveTo(0f, 25f)
                    // The control point (width/2, 100) puts the curve's midpoint at 0.25·25 +
                    // 0.5·100 + 0.25·25 = 62.5 px, which is 37.5 px below its ends.
                    quadraticBezierTo(
                        size.width / 2, 100f,
                        size.width, 25f
                    )
                },
                color = Color.LightGray,
                style = Stroke(2.dp.toPx())
            )
            // This dot is centred on the right edge, so half of it lies past the canvas width, as
            // half the left dot lies before x = 0.
            drawCircle(
                color = Color.DarkGray,
                radius = 4.dp.toPx(),
                center = Offset(x = size.width, y = 30f)
            )
        }
    }
}
