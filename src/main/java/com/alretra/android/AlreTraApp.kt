/*
 * Sets up process-wide services when the application starts. It records the build type first, then
 * configures Amplify with the Cognito auth plugin and starts Firebase and the session manager.
 * Next it builds the Android implementations and bundles them, with the Koin declaration, into a
 * KoinStartupAction that starts Koin. Only after Koin has started are LanvoTro and Airship started
 * and the RadarManager and ReCaptchaDataSource taken from the container. The RadarManager is kept
 * so that onTerminate can stop it.
 */
package com.alretra.android

import android.app.Application
import android.content.Context
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.kotlin.core.Amplify
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.initialize
import com.lanvotro.instrument.LanvoTro
import com.alretra.android.checkout.data.AndroidCommerceToolDataSource
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.android.core.ui.analytics.FirebaseAnalyticsService
import com.alretra.android.core.ui.analytics.LanvoTroService
import com.alretra.android.data.AndroidAmplifyDataSource
import com.alretra.android.deeplinks.AndroidDynamicLinkGenerator
import com.alretra.android.di.appModule
import com.alretra.android.di.commerceModule
import com.alretra.android.sessionManager.AndroidQMSessionManager
import com.alretra.android.utils.AndroidAirshipCustomEvent
import com.alretra.android.utils.AndroidAirshipLocationStatus
import com.alretra.android.utils.AndroidNotificationCustomEvent
import com.alretra.android.utils.AndroidReCaptchaDataSource
import com.alretra.android.utils.AndroidRemoteConfigHelper
import com.alretra.android.utils.AndroidWafHelper
import com.alretra.kmp.auth.data.ReCaptchaDataSource
import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.di.KoinStartupAction
import com.urbanairship.Autopilot
import dev.icerock.moko.permissions.PermissionsControllerImpl
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class AlreTraApp : Application() {

    /**
     * Assigned at the end of onCreate from Koin, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var radarManager: RadarManager

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate, so the build type is set before any service or Koin module is
        // created. It is lowercased, so a type such as "Release" is stored as "release".
        EnvironmentUtils.defaultBuildType = BuildConfig.BUILD_TYPE.lowercase()
    }

    override fun onCreate() {
        super.onCreate()

        // The analytics and crash reporting wrapper goes to the Koin startup action with the other
        // objects built below, not through a module.
        val firebaseAnalyticsService = FirebaseAnalyticsService(
            analytics = Firebase.analytics,
            crashlytics = FirebaseCrashlytics.getInstance(),
        )
        val airshipAnalyticsService = AirshipAnalyticsService()
        // Plugins must be added before configure. If configure fails, Amplify stays unconfigured
        // but startup goes on.
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.configure(this)
        } catch (error: AmplifyException) {
            // Amplify configuration errors are ignored
        }
        LanvoTroService()
        Firebase.initialize(this)
        // AndroidQMSessionManager is an object, so this is the same single instance. Its session
        // starts before it is handed to Koin.
        val qmSessionManager = AndroidQMSessionManager
        qmSessionManager.startSession()
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            this,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
        )
        val dynamicLinksGenerator = AndroidDynamicLinkGenerator()
        val remoteConfigHelper = AndroidRemoteConfigHelper()
        val amplifyDataSource = AndroidAmplifyDataSource()
        val commerceToolDataSource = AndroidCommerceToolDataSource()
        val wafHelper = AndroidWafHelper()
        val permissionsController = PermissionsControllerImpl(applicationContext = this)
        val recaptchaDataSource = AndroidReCaptchaDataSource(application = this)
        val airshipCustomEvent = AndroidAirshipCustomEvent()
        val airshipNotificationEvent = AndroidNotificationCustomEvent()
        val airshipLocationStatus = AndroidAirshipLocationStatus()
        // Bundles the Koin declaration with the Android objects created above: the app context,
        // logging turned off, and the app and commerce modules. startKoin then gets one value.
        val startUpActions = KoinStartupAction(
            {
                androidContext(this@AlreTraApp)
                androidLogger(Level.NONE)
                modules(appModule)
                modules(commerceModule)
            },
            dynamicLinksGenerator,
            remoteConfigHelper,
            firebaseAnalyticsService,
            qmSessionManager,
            amplifyDataSource,
            commerceToolDataSource,
            wafHelper,
            permissionsController,
            recaptchaDataSource,
            airshipAnalyticsService,
            airshipCustomEvent,
            airshipNotificationEvent,
            airshipLocationStatus,
        )

        // Must run before the inject calls below, which resolve from the global Koin context
        // started here.
        startKoin(startUpActions)

        LanvoTro.initialize(AlreTraBuildConfig.QUANTUM_METRICS_PROJECT_ID, AlreTraBuildConfig.QUANTUM_METRICS_API_KEY, this).start();

        Autopilot.automaticTakeOff(this)
        // inject is lazy, and reading value resolves the RadarManager from Koin right away.
        radarManager = inject<RadarManager>().value
        // Resolves the registered ReCaptchaDataSource and calls init once, during startup.
        inject<ReCaptchaDataSource>().value.init()
    }


    override fun onTerminate() {
        // Stops the RadarManager obtained in onCreate before the framework teardown runs.
        radarManager.stop()
        super.onTerminate()
    }

}
