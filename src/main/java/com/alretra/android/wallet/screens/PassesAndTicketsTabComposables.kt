/*
 * Provides two LazyColumn item bodies: a centered empty state whose button is hidden, and a fixed
 * 8dp vertical gap between items.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens

@Composable
fun LazyItemScope.renderEmptyStateItem() {
    // fillParentMaxSize sizes the box to the list's viewport, so the empty state is centered in
    // view.
    Box(
        modifier = Modifier.fillParentMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        WalletEmptyScreen(showButton = false)
    }
}

@Composable
fun LazyItemScope.renderSpacerItem() {
    VerticalSpacer(Dimens.Size8dp)
}
