/*
 * Declares the POI feature's Koin graph: five stores, one remote source, five local sources and
 * the repository, each a lazily created single built by a factory class. Stores depend on their
 * local sources and PoiApi, and the repository depends on all five stores. The first PoiRepository
 * request therefore builds the whole chain once, and later requests reuse the same instances.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.poi.data.DefaultPoiRepository
import com.alretra.kmp.poi.data.FeaturedPoiStore
import com.alretra.kmp.poi.data.OperatingHoursStore
import com.alretra.kmp.poi.data.PoiStore
import com.alretra.kmp.poi.data.VenueStatusStore
import com.alretra.kmp.poi.data.WaitTimeStore
import com.alretra.kmp.poi.data.local.FeaturedPoiLocalDataSource
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase
import com.alretra.kmp.poi.data.local.PoiLocalDataSource
import com.alretra.kmp.poi.data.local.VenueStatusLocalDataSource
import com.alretra.kmp.poi.data.local.WaitTimeLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi
import com.alretra.kmp.poi.data.remote.PoiRemoteDataSource

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The order of declarations here does not set construction order, because Koin looks definitions
 * up only when get runs.
 */
val poiModule: Module = module {
    // Data Stores (Single)
    single<PoiStore>(definition = PoiStoreFactory())
    // WaitTimeStore's factory also needs a DateTimeProvider, which this module does not declare.
    single<WaitTimeStore>(definition = WaitTimeStoreFactory())
    single<VenueStatusStore>(definition = VenueStatusStoreFactory())
    single<FeaturedPoiStore>(definition = FeaturedPoiStoreFactory())
    single<OperatingHoursStore>(definition = OperatingHoursStoreFactory())

    // Remote Data Source
    single<PoiRemoteDataSource>(definition = PoiRemoteDataSourceFactory()) bind PoiApi::class

    // Local Data Sources
    single<PoiLocalDataSource>(definition = PoiLocalDataSourceFactory())
    single<WaitTimeLocalDataSource>(definition = WaitTimeLocalDataSourceFactory())
    single<VenueStatusLocalDataSource>(
        definition = VenueStatusLocalDataSourceFactory()
    )
    single<FeaturedPoiLocalDataSource>(
        definition = FeaturedPoiLocalDataSourceFactory()
    )
    single<OperatingHoursLocalDatabase>(
        definition = OperatingHoursLocalDatabaseFactory()
    )

    // Repository
    single<DefaultPoiRepository>(definition = DefaultPoiRepositoryFactory()) bind PoiRepository::class
}
