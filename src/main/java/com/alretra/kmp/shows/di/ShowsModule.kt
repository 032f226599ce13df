/*
 * Registers Koin factory definitions for the show details screen, so each request builds a new
 * ShowDetailsViewModel and ShowUiMapper. The view model's constructor arguments, including the
 * mapper defined below, are resolved from the Koin graph when it is created.
 */
package com.alretra.kmp.shows.di

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.shows.presentation.ShowUiMapper
import com.alretra.kmp.shows.presentation.showdetail.ShowDetailsViewModel
import org.koin.dsl.module

val showsModule = module {
    // Args is fetched like the other dependencies, so it must be resolvable when the view model is
    // requested, or creation fails.
    factory {
        ShowDetailsViewModel(
            get<ShowDetailsViewModel.Args>(),
            get<PoiRepository>(),
            get<ParkRepository>(),
            get<FavouriteRepository>(),
            get<SessionManagerDao>(),
            get<ShowUiMapper>(),
            get<ErrorHandler>(),
        )
    }
    // ShowUiMapper has no fields, so a fresh instance per request keeps no shared state.
    factory {
        ShowUiMapper()
    }
}
