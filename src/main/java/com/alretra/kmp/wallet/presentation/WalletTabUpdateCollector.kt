package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.model.OnWalletTabUpdate
import com.alretra.kmp.wallet.presentation.model.WalletAction
import com.alretra.kmp.wallet.presentation.model.WalletTabs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles [OnWalletTabUpdate] events by selecting the first wallet tab.
 */
internal class WalletTabUpdateCollector(
    private val viewModel: WalletViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only the type is checked; the event's contents are unused, so every update produces the
        // same tab selection.
        val onWalletTabUpdate = value as OnWalletTabUpdate

        // Reset the selection to the first tab.
        val targetTabIndex = 0
        val targetTabs = WalletTabs.fromTabIndex(targetTabIndex)
        viewModel.handleAction(
            WalletAction.OnTabSelected(
                targetTabs.tabsText,
                targetTabIndex,
            ),
        )
    }
}
