package com.alretra.android.purchases.screens.buyPasses

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.shimmer.ShimmerImageTextCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState

/**
 * Composable lambda singletons used by the season passes purchase details screen.
 */
object ComposableSingletonsPurchaseDetailsSeasonPassesScreenKt {

    // Loading placeholder: a padded shimmer card.
    val shimmerCardLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(Dimens.Size16dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The card takes no arguments here; its spacing and placement come from the
            // surrounding Box, which insets it by Dimens.Size16dp and pins it to the top-start
            // corner.
            ShimmerImageTextCard()
        }
    }

    // Season passes content for the empty state with no-op callbacks.
    val seasonPassesContentLambda: @Composable () -> Unit = {
        PurchaseDetailsSeasonPassContent(
            PurchaseDetailsSeasonPassesState.empty(),
            { },
            { },
            { _, _ -> },
            { },
        )
    }
}
