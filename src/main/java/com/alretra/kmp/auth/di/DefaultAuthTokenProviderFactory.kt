/*
 * Builds a DefaultAuthTokenProvider from an AmplifyDataSource and an AnalyticsHandler found in the
 * calling scope; landingModule registers it as a single that is also bound to AuthTokenProvider.
 */
package com.alretra.kmp.auth.di

import app.net.vectorpath.VectorPathBuilders
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.DefaultAuthTokenProvider
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultAuthTokenProviderFactory : Function2<Scope, ParametersHolder, DefaultAuthTokenProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultAuthTokenProvider {
        // Arguments resolve left to right, and Koin throws when a lookup has no definition, so a
        // failed AmplifyDataSource lookup means the AnalyticsHandler is never requested.
        return DefaultAuthTokenProvider(
            scope.get<AmplifyDataSource>(
                VectorPathBuilders.kotlinClassOfScope(scope, "\$this\$single", parameters, "it", AmplifyDataSource::class.java),
                null,
                null
            ),
            scope.get<AnalyticsHandler>(AnalyticsHandler::class, null, null),
        )
    }
}
