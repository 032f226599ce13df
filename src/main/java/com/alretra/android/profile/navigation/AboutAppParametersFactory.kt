package com.alretra.android.profile.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.a

/**
 * Koin invokes this when resolving, so the stored args reach the definition.
 */
class AboutAppParametersFactory(
    private val args: Array<out Any?>
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        // Wraps a copy of the arguments in a Koin ParametersHolder
        return a(*args)
    }
}
