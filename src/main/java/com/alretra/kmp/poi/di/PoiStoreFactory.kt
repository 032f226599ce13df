/*
 * Assembles the main POI store from PoiApi, PoiLocalDataSource, and the request-tracking and
 * session DAOs. Parameters are ignored, so every resolution in the scope returns the one single
 * that poiModule registers.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.poi.data.PoiStore
import com.alretra.kmp.poi.data.local.PoiLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PoiStoreFactory : Function2<Scope, ParametersHolder, PoiStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): PoiStore = PoiStore(
        remoteDateSource = scope.get<PoiApi>(),
        localDateSource = scope.get<PoiLocalDataSource>(),
        lastRequestDao = scope.get<LastRequestLocalDataSource>(),
        sessionManagerDao = scope.get<SessionManagerDao>()
    )
}
