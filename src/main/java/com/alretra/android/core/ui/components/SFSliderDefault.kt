/*
 * Holds sizing constants and a circular thumb for a custom slider. The thumb is a fixed-size
 * circle with a tertiary-colored ring over the background color, and it shows the caller's text
 * centered inside.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.theme.AlreTraTheme

object SFSliderDefault {
    val ThumbInset = 4.dp
    val TrackInset = 4.dp
    /**
     * Diameter of the thumb; the 2dp border is drawn inside this size, leaving 31dp across for the
     * fill and the text.
     */
    val ThumbSize = 35.dp

    @Composable
    fun SliderThumb(
        modifier: Modifier = Modifier,
        value: String
    ) {
        // border comes before background in the chain, so the ring is drawn on top of the fill
        // rather than hidden by it.
        Box(
            modifier = modifier
                .size(ThumbSize)
                .border(
                    border = BorderStroke(2.dp, AlreTraTheme.colorScheme.tertiary),
                    shape = CircleShape
                )
                .background(
                    color = AlreTraTheme.colorScheme.background,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // value is shown exactly as given, so rounding or units are up to the caller; at 12sp
            // a long string may not fit inside the circle.
            Text(
                text = value,
                modifier = Modifier,
                color = AlreTraTheme.colorScheme.tertiary,
                fontSize = 12.sp,
                fontFamily = FontFamily.SansSerif
            )
        }
    }
}
