/*
 * Creates the venue-status local source on the AlreTraDb and DispatcherProvider resolved from the
 * scope. Neither is declared in poiModule, so if one is missing, get throws on first use.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.poi.data.local.VenueStatusLocalDataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VenueStatusLocalDataSourceFactory : Function2<Scope, ParametersHolder, VenueStatusLocalDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): VenueStatusLocalDataSource =
        VenueStatusLocalDataSource(
            database = scope.get<AlreTraDb>(),
            dispatcherProvider = scope.get<DispatcherProvider>()
        )
}
