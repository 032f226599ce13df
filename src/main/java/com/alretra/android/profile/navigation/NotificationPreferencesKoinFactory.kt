/*
 * Lets the store build the notification preferences view model on demand by asking the given Koin
 * instance for NotificationPreferencesViewmodel, with the captured args passed as parameters.
 */
package com.alretra.android.profile.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel

import org.koin.core.Koin

class NotificationPreferencesKoinFactory(private val koinInstance: Koin, private val args: Array<out Any?>): () -> SalientViewModel {
    override fun invoke(): SalientViewModel {
        return koinInstance.get(
            clazz = NotificationPreferencesViewmodel::class,
            parameters = NotificationPreferencesParametersProvider(args)
        )
    }
}
