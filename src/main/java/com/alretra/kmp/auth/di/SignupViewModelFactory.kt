/*
 * Builds a SignupViewModel from seven scope lookups, starting with its Args; it runs on every
 * request because landingModule registers it as a factory.
 */
package com.alretra.kmp.auth.di

import app.net.vectorpath.VectorPathBuilders
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.signup.SignupViewModel
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.CountryRepository
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.StringResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignupViewModelFactory : Function2<Scope, ParametersHolder, SignupViewModel> {
    /**
     * CountryRepository is also a factory in landingModule, so each SignupViewModel built here
     * receives a fresh instance from CountryRepositoryFactory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignupViewModel {
        // Args is looked up through a class from VectorPathBuilders.kotlinClassOfScope, the only
        // call that sees the caller's parameters; the other six pass null qualifier and
        // parameters.
        return SignupViewModel(
            scope.get<SignupViewModel.Args>(
                VectorPathBuilders.kotlinClassOfScope(scope, "\$this\$factory", parameters, "it", SignupViewModel.Args::class.java),
                null,
                null
            ),
            scope.get<CountryRepository>(CountryRepository::class, null, null),
            scope.get<DateTimeProvider>(DateTimeProvider::class, null, null),
            scope.get<AmplifyDataSource>(AmplifyDataSource::class, null, null),
            scope.get<StringResolver>(StringResolver::class, null, null),
            scope.get<ParkRepository>(ParkRepository::class, null, null),
            scope.get<SettingsDao>(SettingsDao::class, null, null),
        )
    }
}
