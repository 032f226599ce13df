/*
 * Assembles the operating-hours store. Its local side is OperatingHoursLocalDatabase, the same
 * single that DefaultPoiRepository also receives directly. LastRequestLocalDataSource and
 * SessionManagerDao are not declared in poiModule, so another loaded module must supply them or
 * get throws.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.poi.data.OperatingHoursStore
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase
import com.alretra.kmp.poi.data.remote.PoiApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OperatingHoursStoreFactory : Function2<Scope, ParametersHolder, OperatingHoursStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): OperatingHoursStore = OperatingHoursStore(
        remoteDateSource = scope.get<PoiApi>(),
        localDateSource = scope.get<OperatingHoursLocalDatabase>(),
        lastRequestDao = scope.get<LastRequestLocalDataSource>(),
        sessionManagerDao = scope.get<SessionManagerDao>()
    )
}
