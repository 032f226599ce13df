/*
 * Defines a Koin module that provides the core domain's cache, last-request, radar-status and
 * home-park code objects, each built by constructor injection.
 */
package com.alretra.kmp.core.domain.di

import com.alretra.kmp.core.domain.cache.LastRequestDao
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.cache.ParkListCache
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.radar.DefaultRadarStatusRepository
import com.alretra.kmp.core.domain.radar.RadarStatusRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val coreDomainModule = module {
    // All are Koin singletons, so every consumer shares one instance of each.
    singleOf(::ParkListCache)
    // The bind means a request for LastRequestDao gets this same instance.
    singleOf(::LastRequestLocalDataSource) bind LastRequestDao::class
    // Consumers that depend on RadarStatusRepository get the default implementation.
    singleOf(::DefaultRadarStatusRepository) bind RadarStatusRepository::class
    singleOf(::HomeParkFimsCode)
}
