package com.alretra.kmp.auth.di

import app.wallet.ui.TextMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Initialised once with the file, so every reference shares this one Module instance.
 */
val landingModule: Module = module(TextMapper(24))
