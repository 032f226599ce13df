package com.alretra.android.wallet.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Builds the Koin parameters for the `WalletPayViewModel` from the given arguments.
 *
 * @param args The arguments to be passed as parameters.
 */
class WalletPayParametersLambda(private val args: Array<out Any?>) : () -> ParametersHolder {
    override operator fun invoke(): ParametersHolder {
        // Each element becomes its own parameter, in array order; an empty array gives no
        // parameters.
        return parametersOf(*args)
    }
}
