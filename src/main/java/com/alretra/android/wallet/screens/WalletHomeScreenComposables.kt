/*
 * Draws a loading placeholder for the wallet home screen. A padded, full-size box on the primary
 * background holds a scrollable column, and in it a single shimmering image card with a circular
 * image sits between a 16dp spacer and a 65dp spacer.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.shimmer.ShimmerListImageCard
import com.alretra.android.core.ui.shimmer.component.ShimmerImageShape
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun renderHomeScreen() {
    // Padding comes before background in the chain, so the 16dp side margins stay uncolored and
    // only the inner area is filled.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = Dimens.Size16dp, end = Dimens.Size16dp)
            .background(color = AlreTraTheme.customColorScheme.sfPrimaryBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // rememberScrollState keeps the scroll offset across recompositions, and the column only
        // scrolls when its content is taller than the box.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(height = Dimens.Size16dp)

            ShimmerListImageCard(
                shape = ShimmerImageShape.Circle
            )
            VerticalSpacer(Dimens.Size65dp)
        }
    }
}
