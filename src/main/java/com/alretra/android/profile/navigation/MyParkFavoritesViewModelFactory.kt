/*
 * Creates the park favorites view model by asking Koin for that class with no qualifier. The
 * captured arguments go through a parameters factory that Koin calls to build the ParametersHolder
 * handed to the definition.
 */
package com.alretra.android.profile.navigation

import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import org.koin.core.Koin

class MyParkFavoritesViewModelFactory(
    private val koin: Koin,
    private val args: Array<out Any?>,
) : () -> MyParkFavoritesViewModel {
    override fun invoke(): MyParkFavoritesViewModel {
        val parameters = MyParkFavoritesParametersFactory(args)

        return koin.get(
            clazz = MyParkFavoritesViewModel::class,
            qualifier = null,
            parameters = parameters
        )
    }
}
