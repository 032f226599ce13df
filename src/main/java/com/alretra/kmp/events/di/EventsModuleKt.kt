/*
 * Koin module wiring the events feature: singleOf keeps one shared instance each of the remote
 * data source, repository and store, filling their constructor arguments from the container, and
 * binds the first two to EventApi and EventRepository.
 */
package com.alretra.kmp.events.di

import com.alretra.kmp.core.domain.event.EventRepository
import com.alretra.kmp.events.data.DefaultEventRepository
import com.alretra.kmp.events.data.EventApi
import com.alretra.kmp.events.data.EventRemoteDateSource
import com.alretra.kmp.events.data.EventStore
import com.alretra.kmp.events.presentation.eventDetails.EventDetailsUiMapper
import com.alretra.kmp.events.presentation.eventDetails.EventDetailsViewModel
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val eventsModule: Module = module {
    singleOf(::EventRemoteDateSource) { bind<EventApi>() }
    singleOf(::DefaultEventRepository) { bind<EventRepository>() }
    singleOf(::EventStore)
    // Factories build a new view model or mapper on every injection.
    factoryOf(::EventListViewModel)
    factoryOf(::EventDetailsViewModel)
    factoryOf(::EventDetailsUiMapper)
}
