/*
 * Draws a pill-shaped on/off switch whose track color and knob position animate when the caller
 * changes checked. It keeps no state: a tap only calls onCheckChange, and the switch moves once
 * the caller passes the new checked value back in. SwitchWidgetCircularBox draws the round knob.
 */
package com.alretra.android.core.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun SwitchWidget(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckChange: () -> Unit
) {

    // Tertiary marks on and outline marks off, and the color eases between them instead of
    // jumping.
    val backgroundColor by animateColorAsState(
        targetValue = if (checked) AlreTraTheme.colorScheme.tertiary else AlreTraTheme.colorScheme.outline,
        label = "switch_bg"
    )

    // Horizontal bias of the knob: 1 = end (checked), -1 = start (unchecked)
    val bias by animateFloatAsState(
        targetValue = if (checked) 1f else -1f,
        label = "switch_button"
    )

    // Padding comes after clickable, so the whole track stays tappable while the knob is kept
    // Dimens.Size2dp from each rounded end.
    Box(
        modifier = modifier
            .size(Dimens.Size39dp,Dimens.Size24dp4)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
            .clickable(onClick = onCheckChange)
            .padding(horizontal = Dimens.Size2dp)
    ) {
        // BiasAlignment puts bias -1 at the start of the padded area and 1 at its end, while 0f
        // centers the knob vertically.
        SwitchWidgetCircularBox(
            modifier = Modifier
                .size(Dimens.Size18dp2)
                .align(BiasAlignment(bias, 0f)),
            color = AlreTraTheme.colorScheme.onPrimary,
            content = {}
        )
    }
}

@Composable
fun SwitchWidgetCircularBox(
    modifier: Modifier = Modifier,
    color: Color,
    content: @Composable BoxScope.() -> Unit
) {
    // Clipping before background keeps the fill inside the 50 percent rounded shape, which becomes
    // a circle when width equals height.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(color),
    ) {
        content()
    }
}

@Composable
@Preview
fun SwitchWidgetCircularBox_Preview() {
    SwitchWidgetCircularBox(
        modifier = Modifier.size(50.dp),
        color = Color.Cyan,
        content = {}
    )
}

@Composable
@Preview
private fun SwitchWidgetSwitch_Preview() {
    AlreTraTheme {

    }
}
