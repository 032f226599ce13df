/*
 * Registers core dependencies in a Koin module: the event bus and date-time provider as
 * singletons, while the coroutine scope and the DAOs are factories, so every lookup builds a new
 * instance.
 */
package com.alretra.kmp.core.di

import com.russhwolf.settings.Settings
import com.alretra.kmp.core.data.EnvironmentChangeListener
import com.alretra.kmp.core.data.local.AuthDao
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DefaultDateTimeProvider
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.EventBusImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val coreModule = module {
    singleOf(::EventBusImpl) bind EventBus::class
    singleOf(::DefaultDateTimeProvider) bind DateTimeProvider::class
    // SupervisorJob keeps one failed child coroutine from cancelling the others.
    factory<CoroutineScope> { CoroutineScope(Dispatchers.Default + SupervisorJob()) }
    // The Settings instance comes from the "settings" qualifier, which no definition in this
    // module provides.
    factory { SettingsDao(get<Settings>(named("settings"))) }
    // Also resolvable as EnvironmentChangeListener, each lookup yielding a fresh AuthDao.
    factory { AuthDao() } bind EnvironmentChangeListener::class
    factory { SessionManagerDao(get<Settings>(named("settings")), get()) }
}
