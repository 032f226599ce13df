/*
 * Builds an AuthInterceptor for Koin from an HttpClient and an AmplifyDataSource taken from the
 * calling scope; implementing Function2<Scope, ParametersHolder, T> lets an instance be passed
 * straight to a Koin definition.
 */
package com.alretra.kmp.auth.di

import app.net.vectorpath.VectorPathBuilders
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.api.auth.AuthInterceptor
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthInterceptorFactory : Function2<Scope, ParametersHolder, AuthInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthInterceptor {
        // The HttpClient lookup class comes from VectorPathBuilders.kotlinClassOfScope, while
        // AmplifyDataSource is looked up by its own KClass with no qualifier or parameters.
        return AuthInterceptor(
            scope.get<HttpClient>(
                VectorPathBuilders.kotlinClassOfScope(scope, "\$this\$single", parameters, "it", HttpClient::class.java),
                null,
                null
            ),
            scope.get<AmplifyDataSource>(AmplifyDataSource::class, null, null),
        )
    }
}
