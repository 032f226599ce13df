/*
 * Assembles a SplashLoadingViewModel from seven scope lookups, EventBus, RemoteConfigHelper,
 * SessionManagerDao, WafKmpHelper, ParkRepository, ProfileRepository and SettingsDao, in
 * constructor order.
 */
package com.alretra.kmp.auth.di

import app.net.vectorpath.VectorPathBuilders
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.waf.WafKmpHelper
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashLoadingViewModelFactory : Function2<Scope, ParametersHolder, SplashLoadingViewModel> {
    /**
     * Each call builds a new view model and repeats every lookup, since landingModule registers
     * this as a factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashLoadingViewModel {
        // The EventBus lookup uses a class from VectorPathBuilders.kotlinClassOfScope, which alone
        // receives the caller's parameters; the rest pass null qualifier and parameters, so Koin
        // picks their default definitions and throws if one has none.
        return SplashLoadingViewModel(
            scope.get<EventBus>(
                VectorPathBuilders.kotlinClassOfScope(scope, "\$this\$factory", parameters, "it", EventBus::class.java),
                null,
                null
            ),
            scope.get<RemoteConfigHelper>(RemoteConfigHelper::class, null, null),
            scope.get<SessionManagerDao>(SessionManagerDao::class, null, null),
            scope.get<WafKmpHelper>(WafKmpHelper::class, null, null),
            scope.get<ParkRepository>(ParkRepository::class, null, null),
            scope.get<ProfileRepository>(ProfileRepository::class, null, null),
            scope.get<SettingsDao>(SettingsDao::class, null, null),
        )
    }
}
