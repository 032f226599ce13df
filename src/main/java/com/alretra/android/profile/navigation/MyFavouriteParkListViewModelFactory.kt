/*
 * Creates the favourite park list view model by asking Koin for that class with no qualifier. The
 * captured arguments go through a parameters factory that Koin calls to build the ParametersHolder
 * handed to the definition.
 */
package com.alretra.android.profile.navigation

import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import org.koin.core.Koin

class MyFavouriteParkListViewModelFactory(
    private val koin: Koin,
    private val args: Array<out Any?>,
) : () -> MyFavouriteParkListViewModel {
    override fun invoke(): MyFavouriteParkListViewModel {
        val parameters = MyFavouriteParkListParametersFactory(args)

        return koin.get(
            clazz = MyFavouriteParkListViewModel::class,
            qualifier = null,
            parameters = parameters
        )
    }
}
