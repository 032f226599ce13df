/*
 * Registers the profile feature in Koin: the repository, the remote and local data sources and the
 * customer store are singletons, and the view models and UI mappers are factories.
 */
package com.alretra.kmp.profile.di

import com.alretra.kmp.core.domain.StoreClearable
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.profile.data.CustomerStore
import com.alretra.kmp.profile.data.DefaultProfileRepository
import com.alretra.kmp.profile.data.local.CustomerLocalDataSource
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.alretra.kmp.profile.data.remote.ProfileRemoteDateSource
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkUiMapper
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.more.AboutAppViewModel
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationUiMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Profile data layer and the More/profile view models; the repository is handed every
 * StoreClearable so sign-out clears all stores.
 */
val profileModule = module {
    single<ProfileRepository> {
        // The nine get() calls are resolved by type in the repository's constructor order, so
        // adding a parameter means adding a get() here; getAll() gathers every definition bound as
        // StoreClearable across the loaded modules, including CustomerStore below.
        DefaultProfileRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), getAll())
    }
    // bind also registers this singleton as ProfileApi, so a request for ProfileApi gets the same
    // instance.
    singleOf(::ProfileRemoteDateSource) bind ProfileApi::class
    singleOf(::CustomerLocalDataSource)
    singleOf(::CustomerStore) bind StoreClearable::class

    // ViewModels: a new instance on each request
    factoryOf(::AboutAppViewModel)
    factoryOf(::SettingsAndHelpViewModel)
    factoryOf(::EditProfileViewModel)
    factoryOf(::ForceParkSelectionViewModel)
    factoryOf(::MyFavouriteParkListViewModel)
    factoryOf(::MyParkFavoritesViewModel)
    // The two mappers are factories too, so each view model is given its own instance.
    factoryOf(::MyFavouriteParkUiMapper)
    factoryOf(::NotificationUiMapper)
    factoryOf(::NotificationPreferencesViewmodel)
}
