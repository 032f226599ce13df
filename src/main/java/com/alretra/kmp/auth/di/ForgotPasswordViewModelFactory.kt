/*
 * Builds a ForgotPasswordViewModel from three scope lookups; landingModule registers it with
 * factory, so each resolution runs this again and yields a new view model.
 */
package com.alretra.kmp.auth.di

import app.net.vectorpath.VectorPathBuilders
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.utils.StringResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ForgotPasswordViewModelFactory : Function2<Scope, ParametersHolder, ForgotPasswordViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForgotPasswordViewModel {
        // Only the AmplifyDataSource lookup takes its class from
        // VectorPathBuilders.kotlinClassOfScope, fed the scope and the caller's parameters;
        // AnalyticsHandler and StringResolver use their default unqualified definitions.
        return ForgotPasswordViewModel(
            scope.get<AmplifyDataSource>(
                VectorPathBuilders.kotlinClassOfScope(scope, "\$this\$factory", parameters, "it", AmplifyDataSource::class.java),
                null,
                null
            ),
            scope.get<AnalyticsHandler>(AnalyticsHandler::class, null, null),
            scope.get<StringResolver>(StringResolver::class, null, null),
        )
    }
}
