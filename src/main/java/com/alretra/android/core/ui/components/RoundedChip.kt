/*
 * Draws caller-supplied content inside a rounded, optionally bordered and optionally clickable
 * box, plus a design-time preview of it. Every styling input has a theme-based default, so the
 * preview can call it with content alone.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun RoundedChip(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlreTraTheme.colorScheme.background,
    borderColor: Color? = null,
    contentPadding: PaddingValues = PaddingValues(Dimens.Size12dp, Dimens.Size4dp),
    shape: Shape = AlreTraTheme.shapes.extraLarge,
    onClick: (() -> Unit)? = null,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    // Order matters here: clip comes first so the border, click feedback and background stay
    // inside the shape, and padding comes last so the background also fills the padded area. A
    // null borderColor inserts an empty Modifier, so no border is drawn.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(shape)
            .then(borderColor?.let { Modifier.border(1.dp, it, shape) } ?: Modifier)
            .clickableIfNotNull(onClick)
            .background(backgroundColor)
            .padding(contentPadding),
        contentAlignment = alignment,
        content = content
    )
}

@Preview
@Composable
private fun RoundedBox_Preview() {
    // All defaults apply here: no border, no click handler and TopStart alignment.
    RoundedChip {
        Text(
            text = "Chip",
            style = AlreTraTheme.typography.labelLarge
        )
    }
}
