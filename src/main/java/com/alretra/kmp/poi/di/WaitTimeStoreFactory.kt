package com.alretra.kmp.poi.di

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.poi.data.WaitTimeStore
import com.alretra.kmp.poi.data.local.WaitTimeLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WaitTimeStoreFactory : Function2<Scope, ParametersHolder, WaitTimeStore> {
    /**
     * Unlike the other store factories, this one also passes a DateTimeProvider. Like the session
     * dependencies, it is not declared in poiModule and must be provided elsewhere, or
     * get throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WaitTimeStore = WaitTimeStore(
        remoteDateSource = scope.get<PoiApi>(),
        localDateSource = scope.get<WaitTimeLocalDataSource>(),
        dateTimeProvider = scope.get<DateTimeProvider>(),
        lastRequestDao = scope.get<LastRequestLocalDataSource>(),
        sessionManagerDao = scope.get<SessionManagerDao>()
    )
}
