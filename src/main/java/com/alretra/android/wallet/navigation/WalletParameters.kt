/*
 * Stores the given arguments and packs them into a new Koin ParametersHolder each time it is
 * invoked.
 */
package com.alretra.android.wallet.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class WalletParameters(
    private vararg val args: Any
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(*args)
    }
}
