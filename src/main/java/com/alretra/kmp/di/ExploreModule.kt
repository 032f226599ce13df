/*
 * Registers the explore screen's view model and its POI mapper with Koin, each newly built per
 * request.
 */
package com.alretra.kmp.di

import com.alretra.kmp.domain.PoiUiModelMapper
import com.alretra.kmp.presentation.ExploreViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val exploreModule = module {
    factoryOf(::ExploreViewModel)
    factoryOf(::PoiUiModelMapper)
}
