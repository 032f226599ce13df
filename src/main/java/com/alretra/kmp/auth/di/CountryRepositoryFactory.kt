/*
 * Supplies Koin with a new CountryRepository on every call, using nothing from the scope or the
 * passed parameters.
 */
package com.alretra.kmp.auth.di

import com.alretra.kmp.core.ui.presentation.CountryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CountryRepositoryFactory : Function2<Scope, ParametersHolder, CountryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryRepository {
        return CountryRepository()
    }
}
