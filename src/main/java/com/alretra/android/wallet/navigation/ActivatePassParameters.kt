/*
 * Packs vararg arguments into a callable that returns a new Koin ParametersHolder, built from a
 * mutable list copy, on every call.
 */
package com.alretra.android.wallet.navigation

import org.koin.core.parameter.ParametersHolder

class ActivatePassParameters(
    private vararg val args: Any?,
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = ParametersHolder(args.toMutableList())
}
