/*
 * Forces the lazy WalletViewModel, then suspends while it fetches park info with isAddTabs false.
 */
package com.alretra.android.wallet.navigation

import com.alretra.kmp.wallet.presentation.WalletViewModel
import kotlin.Lazy

internal suspend fun loadWalletParkInfo(viewModel: Lazy<WalletViewModel>) {
    viewModel.value.fetchParkInfo(isAddTabs = false)
}
