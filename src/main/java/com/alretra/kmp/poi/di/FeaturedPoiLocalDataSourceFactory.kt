/*
 * Creates the featured-POI local source over the AlreTraDb and DispatcherProvider resolved from
 * the scope; both must come from another loaded module, and the parameters are unused.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.poi.data.local.FeaturedPoiLocalDataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeaturedPoiLocalDataSourceFactory : Function2<Scope, ParametersHolder, FeaturedPoiLocalDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeaturedPoiLocalDataSource =
        FeaturedPoiLocalDataSource(
            database = scope.get<AlreTraDb>(),
            dispatcherProvider = scope.get<DispatcherProvider>()
        )
}
