/*
 * Wraps the HttpClient from another loaded module in the remote source, which poiModule also
 * exposes as PoiApi to the stores and the repository.
 */
package com.alretra.kmp.poi.di

import com.alretra.kmp.poi.data.remote.PoiRemoteDataSource

import io.ktor.client.HttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PoiRemoteDataSourceFactory : Function2<Scope, ParametersHolder, PoiRemoteDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): PoiRemoteDataSource = PoiRemoteDataSource(
        scope.get<HttpClient>()
    )
}
