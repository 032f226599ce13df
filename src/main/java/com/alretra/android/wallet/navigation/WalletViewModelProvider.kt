/*
 * A factory that resolves WalletViewModel from Koin with no qualifier and returns it as T.
 */
package com.alretra.android.wallet.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.wallet.presentation.WalletViewModel
import org.koin.core.Koin

internal class WalletViewModelProvider<T : SalientViewModel>(
    private val koin: Koin,
    private val args: Array<out Any>,
) : () -> T {
    /**
     * The captured arguments reach the view model's definition as injection parameters through
     * WalletParameters.
     */
    override fun invoke(): T = koin.get(WalletViewModel::class, null, WalletParameters(*args))
}
