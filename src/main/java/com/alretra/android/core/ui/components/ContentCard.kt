/*
 * Wraps caller content in a Material 3 card that rounds its top corners with the theme's
 * extraLarge shape and keeps its bottom corners square. It lifts the card by Dimens.Size4dp3 and
 * insets the content by Dimens.Size16dp on every side. The colors default to the theme's secondary
 * and onSecondary pair.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Passing any modifier replaces the fillMaxWidth default, so a caller that passes one must add
 * fillMaxWidth itself to keep full width.
 */
@Composable
fun ContentCard(
    modifier: Modifier = Modifier.fillMaxWidth(),
    containerColor: Color = AlreTraTheme.colorScheme.secondary,
    contentColor: Color = AlreTraTheme.colorScheme.onSecondary,
    content: @Composable () -> Unit = {}
) = Card(
    modifier = modifier,
    shape    = AlreTraTheme.shapes.extraLarge.copy(bottomStart = CornerSize(0.dp), bottomEnd = CornerSize(0.dp)),
    colors   = CardDefaults.cardColors(
        containerColor = containerColor,
        contentColor   = contentColor
    ),
    elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size4dp3)
) {
    // Box places each child at top-start, so several children emitted by content overlap unless
    // content wraps them in its own layout.
    Box(
        modifier = Modifier.padding(Dimens.Size16dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * The empty content here shows only the card's shape, colors, elevation and padding inside a
 * system UI frame.
 */
@Preview(showBackground = false, showSystemUi = true)
@Composable
private fun SFContentCard_Preview() {
    AlreTraTheme {
        ContentCard {

        }
    }
}
