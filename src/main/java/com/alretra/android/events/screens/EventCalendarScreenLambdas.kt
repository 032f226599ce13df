/*
 * Defines two composable lambdas with an AnimatedVisibilityScope receiver, so they can only be
 * called inside such a scope. One draws a shimmer placeholder card. The other draws a column
 * holding a spacer and the localized events title.
 */
package com.alretra.android.events.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.shimmer.ShimmerMediumCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.events.R

val shimmerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    ShimmerMediumCard()
}

val headerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The spacer comes before the text, so the 16dp gap sits above the heading, not below it.
        VerticalSpacer(Dimens.Size16dp)
        Text(
            text = stringResource(id = R.string.events),
            style = AlreTraTheme.typography.headlineMedium
        )
    }
}
