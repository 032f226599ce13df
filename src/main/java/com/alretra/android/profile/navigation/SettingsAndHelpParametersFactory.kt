/*
 * Wraps arguments as a function that builds a Koin parameter holder, spreading them in their
 * original order on each call.
 */
package com.alretra.android.profile.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SettingsAndHelpParametersFactory(private val args: Array<out Any?>) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(*args)
    }
}
