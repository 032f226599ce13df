/*
 * Registers the algolia pieces with Koin: the view model and UI model are created fresh on each
 * injection, while the API implementation and repository are each kept as a single shared
 * instance.
 */
package com.alretra.kmp.algolia.di

import com.alretra.kmp.algolia.data.RemoteAlgoliaRepository
import com.alretra.kmp.algolia.data.remote.AlgoliaApiImpl
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaUiModel

import com.alretra.kmp.algolia.domain.AlgoliaRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Defines a module for algolia components.
 */
val algoliaModule = module {
    // Presentation Layer
    factoryOf(::AlgoliaSearchViewModel)
    factoryOf(::AlgoliaUiModel)

    // Data Layer
    singleOf(::AlgoliaApiImpl)
    // The bind call lets consumers inject the abstraction AlgoliaRepository and receive this
    // shared implementation.
    singleOf(::RemoteAlgoliaRepository) { bind<AlgoliaRepository>() }
}
