/*
 * Builds a LoginViewModel from eleven scope lookups passed positionally to its constructor;
 * landingModule registers it as a factory, so every request produces a new view model and repeats
 * all eleven lookups.
 */
package com.alretra.kmp.auth.di

import app.net.vectorpath.VectorPathBuilders
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.ReCaptchaDataSource
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {
    /**
     * The caller's ParametersHolder only reaches VectorPathBuilders.kotlinClassOfScope, which
     * supplies the class for the first lookup; every scope.get here passes null parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        // LoginViewModel.Args comes first, matching the constructor's first parameter; the
        // remaining ten dependencies are looked up by KClass with a null qualifier, so Koin picks
        // their default definitions, and because arguments are evaluated in order, the first
        // lookup that throws stops the view model from being built.
        return LoginViewModel(
            scope.get<LoginViewModel.Args>(
                VectorPathBuilders.kotlinClassOfScope(scope, "\$this\$factory", parameters, "it", LoginViewModel.Args::class.java),
                null,
                null
            ),
            scope.get<AmplifyDataSource>(AmplifyDataSource::class, null, null),
            scope.get<StringResolver>(StringResolver::class, null, null),
            scope.get<EventBus>(EventBus::class, null, null),
            scope.get<ProfileRepository>(ProfileRepository::class, null, null),
            scope.get<SessionManagerDao>(SessionManagerDao::class, null, null),
            scope.get<ReCaptchaDataSource>(ReCaptchaDataSource::class, null, null),
            scope.get<AnalyticsBridge>(AnalyticsBridge::class, null, null),
            scope.get<AnalyticsHandler>(AnalyticsHandler::class, null, null),
            scope.get<AirshipCustomEvent>(AirshipCustomEvent::class, null, null),
            scope.get<ParkRepository>(ParkRepository::class, null, null),
        )
    }
}
