package com.alretra.kmp.poi.di

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OperatingHoursLocalDatabaseFactory : Function2<Scope, ParametersHolder, OperatingHoursLocalDatabase> {
    /**
     * AlreTraDb is resolved from the scope, as for the other local sources. It must be provided
     * by another loaded module, and params are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperatingHoursLocalDatabase =
        OperatingHoursLocalDatabase(
            database = scope.get<AlreTraDb>(),
            dispatcherProvider = scope.get<DispatcherProvider>()
        )
}
