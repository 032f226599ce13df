/*
 * Draws a single-block loading placeholder for an image-and-text card. elevatedCardLambda lays out
 * a full-width 160 dp ShimmerBox inside a rounded Column and passes cardLambda to it as content,
 * so a pill-shaped text bar is drawn over the block. cardLambda fills whatever size its container
 * gives it, so it depends on being placed inside a sized parent such as that box.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.theme.Dimens

/**
 * Composable singletons for the Shimmer Image Text Card component.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsShimmerImageTextCardKt {
    /**
     * fillMaxSize takes the space ShimmerBox gives its content. CenterStart then places the 160 dp
     * bar halfway down that space, against the start edge after the Dimens.Size16dp padding.
     * RoundedCornerShape(50) rounds the bar into a pill.
     */
    val cardLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().padding(start = Dimens.Size16dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            ShimmerBox(
                modifier =
                    Modifier
                        .width(160.dp)
                        .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(50),
            )
        }
    }

    /**
     * The column clips to Dimens.Size20dp3 corners while the box uses Dimens.Size8dp3, so at each
     * outer corner the deeper of the two roundings is what shows.
     */
    val elevatedCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimens.Size20dp3)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ShimmerBox(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(160.dp),
                shape = RoundedCornerShape(Dimens.Size8dp3),
                content = cardLambda,
            )
        }
    }
}
