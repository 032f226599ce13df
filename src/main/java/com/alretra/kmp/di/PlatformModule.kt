package com.alretra.kmp.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.module.Module
import org.koin.dsl.module

/** Android definitions: HTTP engine, dispatchers, location, strings, settings, database driver, wallet. */
val platformModule: Module = module(moduleDeclaration = ModuleInitializer(2))

/** Definitions shared by every platform: error handler, analytics bridge and handler. */
val sharedModule: Module = module(moduleDeclaration = ModuleInitializer(5))

/** The app's Ktor client on OkHttp, configured by [HttpClientConfigurer]. */
fun httpClient(): HttpClient = HttpClient(OkHttp, HttpClientConfigurer(ModuleInitializer(3), 1))

/** Runs once Koin has started; the Android platform is set up by [platformModule] and the application. */
fun initPlatform() = Unit
