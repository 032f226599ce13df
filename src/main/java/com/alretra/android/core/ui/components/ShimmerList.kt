/*
 * Draws loading placeholders as rows of shimmer boxes stacked in a column. ShimmerEffect provides
 * one brush through a composition local, ShimmerList repeats a row builder with Size12dp gaps, and
 * ShimmerListItem uses the provided brush or remembers its own when no ShimmerEffect encloses it.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.shimmer.component.rememberShimmerBrush
import com.alretra.android.core.ui.theme.Dimens

/**
 * Defaults to null, which ShimmerListItem reads as no enclosing ShimmerEffect.
 */
private val LocalShimmerBrush = staticCompositionLocalOf<Brush?> { null }

/**
 * Gives every shimmer placeholder inside content one brush, so they all move in step.
 */
@Composable
fun ShimmerEffect(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalShimmerBrush provides rememberShimmerBrush(), content = content)
}

/**
 * listSize placeholder rows, one under the other.
 */
@Composable
fun ShimmerList(
    listSize: Int,
    itemBuilder: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
    ) {
        // A listSize of zero or below draws an empty column, since repeat then runs no iterations.
        repeat(listSize) { itemBuilder() }
    }
}

/**
 * One placeholder row: an image block beside a title line and a shorter line.
 */
@Composable
fun ShimmerListItem() {
    // Without an enclosing ShimmerEffect each row remembers a separate brush, so rows are not tied
    // to one shared animation.
    val brush = LocalShimmerBrush.current ?: rememberShimmerBrush()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShimmerBox(
            modifier = Modifier.size(Dimens.Size65dp),
            shape = RoundedCornerShape(Dimens.Size8dp),
            brush = brush,
        )
        HorizontalSpacer(Dimens.Size12dp)
        // Two boxes of equal height, the second narrower, shaped like a title line with a shorter
        // line beneath it.
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.Size10dp)) {
            ShimmerBox(
                modifier = Modifier.size(width = Dimens.Size150dp, height = Dimens.Size20dp),
                brush = brush,
            )
            ShimmerBox(
                modifier = Modifier.size(width = Dimens.Size100dp, height = Dimens.Size20dp),
                brush = brush,
            )
        }
    }
}
