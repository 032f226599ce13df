/*
 * Wraps Material Text and forces FontWeight.Bold onto the given style while keeping its size,
 * family and other settings; modifier and color pass straight through, and the default style is
 * the theme's labelLarge.
 */
package com.alretra.android.core.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Text drawn in bold whatever weight the style carries.
 */
@Composable
fun BoldText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AlreTraTheme.typography.labelLarge,
    color: Color = Color.Unspecified,
) {
    Text(
        text = text,
        modifier = modifier,
        style = style.copy(fontWeight = FontWeight.Bold),
        color = color,
    )
}
