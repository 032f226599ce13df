/*
 * Declares the Koin module for the auth screens, registering each factory class in this package as
 * either a single or a factory.
 */
package com.alretra.kmp.auth.di

import com.alretra.kmp.core.domain.auth.AuthTokenProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val landingModule: Module = module {
    // The interceptor and token provider are singles; each screen gets a new view model.
    single(definition = AuthInterceptorFactory())

    // The bind lets callers ask for AuthTokenProvider and receive this same single
    // DefaultAuthTokenProvider.
    single(definition = DefaultAuthTokenProviderFactory()) bind AuthTokenProvider::class

    // As a factory, CountryRepository is built anew for each SignupViewModel that requests it.
    factory(definition = CountryRepositoryFactory())

    factory(definition = LoginViewModelFactory())

    factory(definition = SignupViewModelFactory())

    factory(definition = ForgotPasswordViewModelFactory())

    factory(definition = SplashLoadingViewModelFactory())

    factory(definition = MigrationViewModelFactory())
}
