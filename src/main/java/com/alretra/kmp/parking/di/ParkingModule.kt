/*
 * Koin bindings for the parking feature: each request gets a new search view model, and all of
 * them share one repository over one local data source. Each get<> is resolved when the instance
 * is created, so the database, dispatcher, location, string and permission types must be bound in
 * another loaded module.
 */
package com.alretra.kmp.parking.di

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.parking.data.DefaultParkingRepository
import com.alretra.kmp.parking.data.local.ParkingLocalDataSource
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import dev.icerock.moko.permissions.PermissionsController
import org.koin.core.module.Module
import org.koin.dsl.module

val parkingModule: Module = module {
    // factory builds a fresh view model on every lookup, so no screen reuses another's state.
    factory {
        ParkingSearchViewModel(
            get<LocationHandler>(),
            get<DefaultParkingRepository>(),
            get<StringResolver>(),
            get<PermissionsController>(),
            get<AirshipLocationStatus>()
        )
    }

    // single keeps one data source per Koin container; declaration order here does not matter
    // because resolution is lazy.
    single {
        ParkingLocalDataSource(
            get<AlreTraDb>(),
            get<DispatcherProvider>()
        )
    }
    single {
        DefaultParkingRepository(get<ParkingLocalDataSource>())
    }
}
