/*
 * Assembles the featured-POI store from the remote API, its local source, and the request-tracking
 * and session DAOs, all resolved from the scope. PoiApi resolves to the PoiRemoteDataSource single
 * through its bind in poiModule.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.poi.data.FeaturedPoiStore
import com.alretra.kmp.poi.data.local.FeaturedPoiLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeaturedPoiStoreFactory : Function2<Scope, ParametersHolder, FeaturedPoiStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeaturedPoiStore = FeaturedPoiStore(
        remoteDateSource = scope.get<PoiApi>(),
        localDataSource = scope.get<FeaturedPoiLocalDataSource>(),
        lastRequestDao = scope.get<LastRequestLocalDataSource>(),
        sessionManagerDao = scope.get<SessionManagerDao>()
    )
}
