/*
 * Assembles the venue-status store with the same dependencies as the other stores except
 * WaitTimeStore: PoiApi, its own local source, LastRequestLocalDataSource and SessionManagerDao.
 * Each is resolved from the scope, and the parameters are ignored.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.poi.data.VenueStatusStore
import com.alretra.kmp.poi.data.local.VenueStatusLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VenueStatusStoreFactory : Function2<Scope, ParametersHolder, VenueStatusStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): VenueStatusStore = VenueStatusStore(
        remoteDateSource = scope.get<PoiApi>(),
        localDateSource = scope.get<VenueStatusLocalDataSource>(),
        lastRequestDao = scope.get<LastRequestLocalDataSource>(),
        sessionManagerDao = scope.get<SessionManagerDao>()
    )
}
