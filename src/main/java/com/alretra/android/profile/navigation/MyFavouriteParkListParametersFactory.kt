/*
 * Turns the captured argument array into a Koin ParametersHolder on each call, spreading the
 * elements as positional parameters in their original order.
 */
package com.alretra.android.profile.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class MyFavouriteParkListParametersFactory(
    private val args: Array<out Any?>
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(*args)
    }
}
