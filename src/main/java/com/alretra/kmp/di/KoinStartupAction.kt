/*
 * Starts the application's dependency graph as a function object handed to Koin. It runs the
 * caller's hook and loads the core, platform, persistence and shared modules, plus one inline
 * module built from the Android-side instances passed to the constructor. It then loads the
 * feature modules. Only once every definition is registered does it resolve and install the three
 * HTTP interceptors, create both settings stores and call initPlatform, so those lookups can reach
 * definitions from any module.
 */
package com.alretra.kmp.di

import com.russhwolf.settings.Settings
import com.alretra.android.checkout.data.AndroidCommerceToolDataSource
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.android.core.ui.analytics.FirebaseAnalyticsService
import com.alretra.android.data.AndroidAmplifyDataSource
import com.alretra.android.deeplinks.AndroidDynamicLinkGenerator
import com.alretra.android.utils.AndroidAirshipCustomEvent
import com.alretra.android.utils.AndroidAirshipLocationStatus
import com.alretra.android.utils.AndroidNotificationCustomEvent
import com.alretra.android.utils.AndroidReCaptchaDataSource
import com.alretra.android.utils.AndroidRemoteConfigHelper
import com.alretra.android.utils.AndroidWafHelper
import com.alretra.kmp.algolia.di.algoliaModule
import com.alretra.kmp.auth.data.api.auth.AuthInterceptor
import com.alretra.kmp.auth.di.landingModule
import com.alretra.kmp.checkout.di.checkoutModule
import com.alretra.kmp.core.api.data.api.core.AnalyticsInterceptor
import com.alretra.kmp.core.api.data.api.core.LanguageInterceptor
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.KoinModuleInitializer
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.ui.di.coreUiModule
import com.alretra.kmp.core.ui.sessionManager.QMSessionManager
import com.alretra.kmp.events.di.eventsModule
import com.alretra.kmp.favourite.di.favouriteModule
import com.alretra.kmp.home.di.homeModule
import com.alretra.kmp.parking.di.parkingModule
import com.alretra.kmp.poi.di.poiModule
import com.alretra.kmp.profile.di.profileModule
import com.alretra.kmp.purchase.di.purchaseModule
import com.alretra.kmp.shows.di.showsModule
import com.alretra.kmp.wallet.di.walletModule
import dev.icerock.moko.permissions.PermissionsControllerImpl
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin start-up declaration: runs the given application hook, loads all modules and
 * eagerly resolves the interceptors and settings stores.
 */
internal class KoinStartupAction(
    private val applicationHook: KoinApplication.() -> Unit,
    private val dynamicLinkGenerator: AndroidDynamicLinkGenerator,
    private val remoteConfigHelper: AndroidRemoteConfigHelper,
    private val firebaseAnalyticsService: FirebaseAnalyticsService,
    private val sessionManager: QMSessionManager,
    private val amplifyDataSource: AndroidAmplifyDataSource,
    private val commerceToolDataSource: AndroidCommerceToolDataSource,
    private val wafHelper: AndroidWafHelper,
    private val permissionsController: PermissionsControllerImpl,
    private val reCaptchaDataSource: AndroidReCaptchaDataSource,
    private val airshipAnalyticsService: AirshipAnalyticsService,
    private val airshipCustomEvent: AndroidAirshipCustomEvent,
    private val notificationCustomEvent: AndroidNotificationCustomEvent,
    private val airshipLocationStatus: AndroidAirshipLocationStatus,
) : (KoinApplication) -> Unit {
    override fun invoke(application: KoinApplication) {
        // Runs before any module is loaded or any instance resolved, so whatever the hook
        // registers or configures is already in place for the eager lookups further down.
        application.applicationHook()
        // The inline module's declaration body is a KoinModuleInitializer given the thirteen
        // Android-side objects from the constructor; they are created outside Koin and only handed
        // in here.
        application.modules(
            listOf(
                coreModule, coreApiModule, coreDomainModule, coreUiModule, platformModule, persistenceModule,
                sharedModule,
                module(
                    moduleDeclaration = KoinModuleInitializer(
                        wafHelper,
                        remoteConfigHelper,
                        dynamicLinkGenerator,
                        sessionManager,
                        amplifyDataSource,
                        commerceToolDataSource,
                        firebaseAnalyticsService,
                        permissionsController,
                        reCaptchaDataSource,
                        airshipAnalyticsService,
                        airshipCustomEvent,
                        notificationCustomEvent,
                        airshipLocationStatus,
                        1,
                    ),
                ),
            ),
        )
        // Feature modules load as a second batch, after the core and platform definitions above.
        application.modules(
            listOf(
                landingModule, homeModule, favouriteModule, eventsModule, showsModule, exploreModule, poiModule, walletModule, algoliaModule,
                purchaseModule, checkoutModule, profileModule, parkingModule,
            ),
        )

        // Everything from here on resolves instances, so it must stay after both modules calls;
        // moved earlier, any dependency defined in a module not yet loaded would fail to resolve.
        val koin = application.koin
        koin.get<AuthInterceptor>().install()
        koin.get<LanguageInterceptor>().install()
        koin.get<AnalyticsInterceptor>().install()

        // Resolve both settings stores eagerly
        koin.get<Settings>(named("settings"))
        // Resolving the stores here means any exception or fallback while creating them happens
        // during start-up rather than at first use.
        koin.get<Settings>(named("secure_settings"))
        // Called last, once the modules are loaded and the interceptors and settings stores
        // already exist.
        initPlatform()
    }
}
