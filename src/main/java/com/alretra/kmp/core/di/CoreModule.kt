package com.alretra.kmp.core.di

import com.alretra.kmp.core.utils.DefaultDateTimeProvider
import com.alretra.kmp.core.utils.EventBusImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Each class is registered as a single shared instance, its constructor arguments resolved from
 * the container.
 */
val coreModule = module {
    singleOf(::EventBusImpl)
    singleOf(::DefaultDateTimeProvider)
}
