/*
 * Turns a captured argument array into Koin parameters, with each element becoming one positional
 * parameter, in order.
 */
package com.alretra.android.purchases.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class CompareSeasonPassesParametersProvider(private val args: Array<out Any?>) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(*args)
}
