package com.alretra.android.explore.screens.explorelist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.shimmer.ShimmerListTextCard
import com.alretra.android.core.ui.theme.Dimens

/**
 * Extension on LazyItemScope, so it can only be called inside a lazy list item block.
 */
@Composable
fun LazyItemScope.shimmerItem() {
    ShimmerListTextCard()
}

@Composable
fun LazyItemScope.spacerItem() {
    VerticalSpacer(Dimens.Size36dp)
}
