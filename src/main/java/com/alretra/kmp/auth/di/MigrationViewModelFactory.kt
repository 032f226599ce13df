/*
 * Produces a MigrationViewModel from a StringResolver, ProfileRepository, WalletRepository and
 * EventBus found in the calling scope, a new instance per request under landingModule's factory
 * registration.
 */
package com.alretra.kmp.auth.di

import app.net.vectorpath.VectorPathBuilders
import com.alretra.kmp.auth.presentation.migration.MigrationViewModel
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MigrationViewModelFactory : Function2<Scope, ParametersHolder, MigrationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MigrationViewModel {
        // Here the VectorPathBuilders lookup serves StringResolver, the first constructor
        // argument, and is the only place the caller's parameters go; the other three use their
        // default unqualified definitions.
        return MigrationViewModel(
            scope.get<StringResolver>(
                VectorPathBuilders.kotlinClassOfScope(scope, "\$this\$factory", parameters, "it", StringResolver::class.java),
                null,
                null
            ),
            scope.get<ProfileRepository>(ProfileRepository::class, null, null),
            scope.get<WalletRepository>(WalletRepository::class, null, null),
            scope.get<EventBus>(EventBus::class, null, null),
        )
    }
}
