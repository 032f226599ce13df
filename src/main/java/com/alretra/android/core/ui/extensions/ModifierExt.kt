package com.alretra.android.core.ui.extensions

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * With null the modifier is returned unchanged, so there is no click semantics or ripple.
 */
fun Modifier.clickableIfNotNull(onClick: (() -> Unit)?): Modifier {
    return if (onClick != null) clickable(enabled = true, onClick = onClick) else this
}

fun Modifier.customClickable(onClick: () -> Unit): Modifier {
    return clickable(onClick = onClick)
}

fun Modifier.withTestTag(tag: String): Modifier {
    return semantics { testTag = tag }
}

// Widens the measured content by the given padding on both sides so it bleeds past the parent's horizontal padding
@Composable
fun Modifier.removeHorizontalPadding(padding: Dp): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(
            Constraints(
                minWidth = constraints.minWidth + padding.roundToPx() * 2,
                maxWidth = constraints.maxWidth + padding.roundToPx() * 2
            )
        )
        layout(placeable.width, placeable.height) {
            // The framework centres the oversized layout, which already lines the wider content up
            // with the parent's outer edge. placeRelative mirrors this in right-to-left layouts.
            placeable.placeRelative(IntOffset.Zero)
        }
    }
