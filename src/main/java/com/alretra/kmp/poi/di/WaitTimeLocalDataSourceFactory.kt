/*
 * Creates the wait-time local source from the AlreTraDb and DispatcherProvider in the scope; in
 * poiModule, WaitTimeStore is the store that uses it, and the parameters passed in are not read.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.poi.data.local.WaitTimeLocalDataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WaitTimeLocalDataSourceFactory : Function2<Scope, ParametersHolder, WaitTimeLocalDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): WaitTimeLocalDataSource =
        WaitTimeLocalDataSource(
            database = scope.get<AlreTraDb>(),
            dispatcherProvider = scope.get<DispatcherProvider>()
        )
}
