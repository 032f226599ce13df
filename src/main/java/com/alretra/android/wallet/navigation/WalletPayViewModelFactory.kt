package com.alretra.android.wallet.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.wallet.pay.WalletPayViewModel

import org.koin.core.Koin

/**
 * Resolves the `WalletPayViewModel` from Koin.
 *
 * @param koin The Koin instance used to retrieve the `WalletPayViewModel`.
 * @param args The arguments to be passed to Koin as parameters.
 */
class WalletPayViewModelFactory(private val koin: Koin, private val args: Array<out Any?>) : () -> SalientViewModel {
    override operator fun invoke(): SalientViewModel {
        // Koin calls this lambda itself to get constructor arguments, so args are read only at
        // resolution time.
        val factory = WalletPayParametersLambda(args)
        return koin.get<WalletPayViewModel>(parameters = factory)
    }
}
