/*
 * Holds ready-made composable lambdas as properties of a single object, so each lambda is built
 * once and reused wherever it is referenced. One draws a scrolling shimmer placeholder inside a
 * padded, themed box, another draws a text label above an illustration for an empty list, and a
 * third renders ParkHomeContent with an empty state and callbacks that do nothing. None of them
 * take parameters or keep state of their own.
 */
package com.alretra.android.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.shimmer.ShimmerHome
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.R
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

/**
 * Being an object, its properties are initialised once on first access and shared by every caller
 * in the module.
 */
internal object ComposableSingletons {
    /**
     * Padding comes before background in the chain, so the background colour fills only the area
     * inside the 16dp horizontal inset.
     */
    val shimmerContent: @Composable () -> Unit = {
        Box(
            Modifier
                .padding(horizontal = Dimens.Size16dp)
                .background(AlreTraTheme.customColorScheme.sfPrimaryBackground)
        ) {
            // The remembered scroll state keeps the scroll position across recompositions while
            // the shimmer rows are taller than the screen.
            Column(
                Modifier.verticalScroll(rememberScrollState())
            ) {
                ShimmerHome()
            }
        }
    }

    val emptyStateContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Copying labelMedium changes only the letter spacing and keeps the theme's other text
            // settings.
            Text(
                text = stringResource(id = R.string.no_records_created),
                style = AlreTraTheme.typography.labelMedium.copy(letterSpacing = 4.4.sp),
            )
            VerticalSpacer(Dimens.Size10dp)
            // Only the width is fixed, so the image's height comes from the drawable's own
            // proportions.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_group_list),
                contentDescription = "",
                modifier = Modifier.width(Dimens.Size156dp),
            )
        }
    }

    // Park home content with an empty state and no-op callbacks.
    val parkHomeContent: @Composable () -> Unit = {
        ParkHomeContent(
            ParkHomeState.empty(),
            {},
            {},
            {},
            {},
            { _ -> },
            {},
            {},
            {},
            { _ -> },
            {},
            { _ -> },
            {},
            { _ -> },
            {},
            { _ -> },
            {},
            { _ -> },
            { _ -> },
            {},
            {},
            {},
            { _ -> },
            {},
            { _ -> },
            { _ -> },
            { _ -> },
        )
    }
}
