package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Zero default shared by the indent parameters below.
 */
val NoThickness = 0.dp
val DividerThickness = 1.dp

@Composable
fun ColumnDivider(
    color: Color = AlreTraTheme.colorScheme.secondary,
    thickness: Dp = DividerThickness,
    startIndent: Dp = NoThickness,
    endIndent: Dp = NoThickness,
) {
    // Spans the available width; startIndent and endIndent shorten the line on their sides.
    HorizontalDivider(
        modifier = Modifier.padding(start = startIndent, end = endIndent),
        thickness = thickness,
        color = color,
    )
}

@Composable
fun RowDivider(
    color: Color = AlreTraTheme.colorScheme.secondary,
    thickness: Dp = DividerThickness,
    startIndent: Dp = NoThickness,
    endIndent: Dp = NoThickness,
) {
    // Padding comes before background, so the indents stay uncoloured. The bar is `thickness` wide
    // and fills the parent height less the top inset from startIndent and the bottom inset from endIndent.
    Box(modifier = Modifier
        .padding(top = startIndent, bottom = endIndent)
        .background(color)
        .width(thickness)
        .fillMaxHeight())
}
