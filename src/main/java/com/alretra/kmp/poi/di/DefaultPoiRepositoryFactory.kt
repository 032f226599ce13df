/*
 * Builds the repository that PoiRepository resolves to by pulling each of its nine constructor
 * arguments from the Koin scope, and ignores the call parameters. poiModule registers it as a
 * single, so the first request constructs it. Through the nested get calls, that first request
 * also constructs each store, local source and remote source it needs that has not been built yet.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.poi.data.DefaultPoiRepository
import com.alretra.kmp.poi.data.FeaturedPoiStore
import com.alretra.kmp.poi.data.OperatingHoursStore
import com.alretra.kmp.poi.data.PoiStore
import com.alretra.kmp.poi.data.VenueStatusStore
import com.alretra.kmp.poi.data.WaitTimeStore
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase
import com.alretra.kmp.poi.data.remote.PoiApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches the Koin definition shape, a Scope plus parameters returning the instance, so poiModule
 * can pass an instance of it straight in as the definition.
 */
internal class DefaultPoiRepositoryFactory : Function2<Scope, ParametersHolder, DefaultPoiRepository> {
    /**
     * The stores, PoiApi and OperatingHoursLocalDatabase are poiModule singles shared with other
     * consumers. DispatcherProvider and ParkRepository must be provided by another loaded
     * module, or get throws on first request.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultPoiRepository = DefaultPoiRepository(
        api = scope.get<PoiApi>(),
        dispatcherProvider = scope.get<DispatcherProvider>(),
        poiStore = scope.get<PoiStore>(),
        waitTimeStore = scope.get<WaitTimeStore>(),
        venueStatusStore = scope.get<VenueStatusStore>(),
        featuredPoiStore = scope.get<FeaturedPoiStore>(),
        operatingHoursStore = scope.get<OperatingHoursStore>(),
        parkRepository = scope.get<ParkRepository>(),
        operatingHoursLocalDatabase = scope.get<OperatingHoursLocalDatabase>()
    )
}
