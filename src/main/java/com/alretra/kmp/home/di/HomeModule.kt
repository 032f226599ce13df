/*
 * Registers the home feature's Koin bindings: view models and the park home mapper are built fresh
 * on each request, while the event calendar mapper, repository, remote source, handlers, local
 * source and stores are each single shared instances. Koin fills each constructor's parameters
 * from the graph when the type is first resolved.
 */
package com.alretra.kmp.home.di

import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.remote.DefaultParkRepository
import com.alretra.kmp.home.data.remote.ParkApi
import com.alretra.kmp.home.data.remote.ParkRemoteDateSource
import com.alretra.kmp.home.data.store.AllParkOperatingStore
import com.alretra.kmp.home.data.store.DynamicLinksStore
import com.alretra.kmp.home.data.store.MfoHomeButtonConfigStore
import com.alretra.kmp.home.data.store.ParkConfigStore
import com.alretra.kmp.home.data.store.ParkFastLaneStore
import com.alretra.kmp.home.data.store.ParkFimsCodeStore
import com.alretra.kmp.home.data.store.ParkOneShotStore
import com.alretra.kmp.home.data.store.ParkProductStore
import com.alretra.kmp.home.data.store.ParkStore
import com.alretra.kmp.home.domain.AutoParkRefreshHandler
import com.alretra.kmp.home.domain.HomeParkReselectionValidator
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarUiMapper
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.kmp.home.presentation.parkhome.ParkHomeUiMapper
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val homeModule = module {

    // ViewModels
    factoryOf(::ParkHomeViewModel)
    factoryOf(::EventCalendarViewModel)
    factoryOf(::SelectParkViewModel)

    // Mappers
    factoryOf(::ParkHomeUiMapper)
    // Unlike the park home mapper above, one instance here is shared by every event calendar view
    // model.
    singleOf(::EventCalendarUiMapper)


    // Requests for ParkRepository receive this same single DefaultParkRepository instance.
    singleOf(::DefaultParkRepository) bind ParkRepository::class

    // Binding to ParkApi lets consumers depend on that type while the remote source stays one
    // shared instance.
    singleOf(::ParkRemoteDateSource) bind ParkApi::class

    // Domain Handlers
    singleOf(::ParkSelectionHandler)
    singleOf(::AutoParkRefreshHandler)
    singleOf(::HomeParkReselectionValidator)

    singleOf(::ParkLocalDataSource)

    // Stores
    singleOf(::ParkStore)
    // Each store is a singleton, so any state a store holds is shared by everything that injects
    // it.
    singleOf(::ParkConfigStore)
    singleOf(::ParkOneShotStore)
    singleOf(::ParkFastLaneStore)
    singleOf(::MfoHomeButtonConfigStore)
    singleOf(::ParkFimsCodeStore)
    singleOf(::ParkProductStore)
    singleOf(::DynamicLinksStore)
    singleOf(::AllParkOperatingStore)
}
