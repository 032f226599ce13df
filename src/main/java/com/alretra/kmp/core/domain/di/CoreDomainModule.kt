package com.alretra.kmp.core.domain.di

import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.cache.ParkListCache
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val coreDomainModule = module {
    // Both are Koin singletons, so every consumer shares the same cache and data-source instance.
    singleOf(::ParkListCache)
    singleOf(::LastRequestLocalDataSource)
}
