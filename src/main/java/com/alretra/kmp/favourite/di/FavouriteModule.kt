/*
 * Declares a Koin module of singletons for the favourite feature. singleOf calls each constructor
 * once and fills its parameters from other definitions, so these four types are wired to each
 * other by type.
 */
package com.alretra.kmp.favourite.di

import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.favourite.data.DefaultFavouriteRepository
import com.alretra.kmp.favourite.data.FavouriteStore
import com.alretra.kmp.favourite.data.local.FavouriteLocalDataSource
import com.alretra.kmp.favourite.data.remote.FavouriteApi
import com.alretra.kmp.favourite.data.remote.FavouriteRemoteDateSource
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val favouriteModule: Module = module {
    // Resolvable both as DefaultFavouriteRepository and, through bind, as FavouriteRepository.
    singleOf(::DefaultFavouriteRepository) { bind<FavouriteRepository>() }
    singleOf(::FavouriteRemoteDateSource) { bind<FavouriteApi>() }
    singleOf(::FavouriteLocalDataSource)
    singleOf(::FavouriteStore)
}
