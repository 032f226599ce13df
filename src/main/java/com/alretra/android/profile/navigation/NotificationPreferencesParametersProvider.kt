/*
 * Wraps the captured args as a Koin ParametersHolder, spreading them so each element becomes one
 * positional parameter, in order.
 */
package com.alretra.android.profile.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NotificationPreferencesParametersProvider(private val args: Array<out Any?>): () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(*args)
    }

}
