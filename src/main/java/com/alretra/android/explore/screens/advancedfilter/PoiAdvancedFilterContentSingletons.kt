package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens

/**
 * Shared composable lambdas for PoiAdvancedFilterContent.
 */
object PoiAdvancedFilterContentSingletons {
    // item {} content: a vertical spacer
    val verticalSpacerItem: @Composable LazyItemScope.() -> Unit = { VerticalSpacer(Dimens.Size24dp) }
}
