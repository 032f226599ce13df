/*
 * Wraps a captured argument array for Koin, spreading each element, in order, as one positional
 * parameter.
 */
package com.alretra.android.purchases.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PassInformationParametersProvider(private val args: Array<out Any?>) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(*args)
}
