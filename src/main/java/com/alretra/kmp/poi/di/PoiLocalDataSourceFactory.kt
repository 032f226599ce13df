package com.alretra.kmp.poi.di

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.poi.data.local.PoiLocalDataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PoiLocalDataSourceFactory : Function2<Scope, ParametersHolder, PoiLocalDataSource> {
    /**
     * Parameters are ignored. AlreTraDb and DispatcherProvider must come from another loaded
     * module, or resolution fails on first use.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PoiLocalDataSource = PoiLocalDataSource(
        database = scope.get<AlreTraDb>(),
        dispatcherProvider = scope.get<DispatcherProvider>()
    )
}
