/*
 * Reinterprets thirteen untyped constructor slots according to the selector. With selector 0, the
 * slots are nullable strings bound in constructor order to parameters 0 through 12 of a
 * SqlPreparedStatement. With any other selector, they are platform objects registered as
 * singletons of their shared interfaces in a Koin Module. The slots are cast only when invoke
 * runs, so a mismatch between the selector and the slot contents shows up there as
 * ClassCastException, not at construction.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlPreparedStatement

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
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.ReCaptchaDataSource
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.waf.WafKmpHelper
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.deeplinks.DynamicLinkGenerator
import com.alretra.kmp.core.ui.sessionManager.QMSessionManager
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.core.utils.AirshipNotificationEvent

import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.PermissionsControllerImpl

import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Either binds thirteen string values to a statement or registers the thirteen platform
 * implementations as Koin singletons, depending on [selector].
 */
class KoinModuleInitializer(
    val wafHelper: Any?,
    val remoteConfigHelper: Any?,
    val dynamicLinkGenerator: Any?,
    val sessionManager: Any?,
    val amplifyDataSource: Any?,
    val commerceToolDataSource: Any?,
    val firebaseAnalyticsService: Any?,
    val permissionsController: Any?,
    val reCaptchaDataSource: Any?,
    val airshipAnalyticsService: Any?,
    val airshipCustomEvent: Any?,
    val notificationCustomEvent: Any?,
    val airshipLocationStatus: Any?,
    val selector: Int,
) : (Any?) -> Unit {
    /**
     * The selector decides how the thirteen constructor slots are read: as nullable strings to
     * bind when it is 0, as platform implementations for every other value.
     */
    override fun invoke(value: Any?) {
        // Only 0 selects binding; every other value registers into the module.
        when (selector) {
            0 -> {
                // Each slot is cast to String?, so a null slot is accepted. A slot holding a
                // non-String throws here, before anything is bound.
                val param0 = wafHelper as String?
                val param1 = remoteConfigHelper as String?
                val param2 = dynamicLinkGenerator as String?
                val param3 = sessionManager as String?
                val param4 = amplifyDataSource as String?
                val param5 = commerceToolDataSource as String?
                val param6 = firebaseAnalyticsService as String?
                val param7 = permissionsController as String?
                val param8 = reCaptchaDataSource as String?
                val param9 = airshipAnalyticsService as String?
                val param10 = airshipCustomEvent as String?
                val param11 = notificationCustomEvent as String?
                val param12 = airshipLocationStatus as String?
                val statement = value as SqlPreparedStatement
                // Indices are zero-based and follow constructor order, so slot n fills parameter
                // n. A null string is passed straight to bindString, which accepts String?.
                statement.bindString(0, param0)
                statement.bindString(1, param1)
                statement.bindString(2, param2)
                statement.bindString(3, param3)
                statement.bindString(4, param4)
                statement.bindString(5, param5)
                statement.bindString(6, param6)
                statement.bindString(7, param7)
                statement.bindString(8, param8)
                statement.bindString(9, param9)
                statement.bindString(10, param10)
                statement.bindString(11, param11)
                statement.bindString(12, param12)
            }

            else -> {
                // All thirteen casts run before the first registration. A wrong object type
                // therefore stops the branch before this call adds any binding to the module.
                val wafHelper = this.wafHelper as AndroidWafHelper
                val remoteConfigHelper = this.remoteConfigHelper as AndroidRemoteConfigHelper
                val dynamicLinkGenerator = this.dynamicLinkGenerator as AndroidDynamicLinkGenerator
                val sessionManager = this.sessionManager as QMSessionManager
                val amplifyDataSource = this.amplifyDataSource as AndroidAmplifyDataSource
                val commerceToolDataSource = this.commerceToolDataSource as AndroidCommerceToolDataSource
                val firebaseAnalyticsService = this.firebaseAnalyticsService as FirebaseAnalyticsService
                val permissionsController = this.permissionsController as PermissionsControllerImpl
                val reCaptchaDataSource = this.reCaptchaDataSource as AndroidReCaptchaDataSource
                val airshipAnalyticsService = this.airshipAnalyticsService as AirshipAnalyticsService
                val airshipCustomEvent = this.airshipCustomEvent as AndroidAirshipCustomEvent
                val notificationCustomEvent = this.notificationCustomEvent as AndroidNotificationCustomEvent
                val airshipLocationStatus = this.airshipLocationStatus as AndroidAirshipLocationStatus
                val module = value as Module
                // Each lambda returns the instance already captured above. Koin never constructs
                // these objects, and every resolution of the type yields that same instance.
                module.single<WafKmpHelper> { wafHelper }
                module.single<RemoteConfigHelper> { remoteConfigHelper }
                module.single<DynamicLinkGenerator> { dynamicLinkGenerator }
                // The session manager is registered under its own type, QMSessionManager, so
                // consumers must request exactly that type.
                module.single<QMSessionManager> { sessionManager }
                module.single<AmplifyDataSource> { amplifyDataSource }
                module.single<CommerceToolDataSource> { commerceToolDataSource }
                // Two definitions share the AnalyticsService type. The firebase_analytics and
                // airship_analytics qualifiers keep them apart, so injecting AnalyticsService
                // needs the matching name.
                module.single<AnalyticsService>(named("firebase_analytics")) { firebaseAnalyticsService }
                module.single<PermissionsController> { permissionsController }
                module.single<ReCaptchaDataSource> { reCaptchaDataSource }
                module.single<AnalyticsService>(named("airship_analytics")) { airshipAnalyticsService }
                module.single<AirshipCustomEvent> { airshipCustomEvent }
                // The notification event object is bound as AirshipNotificationEvent, a type
                // separate from AirshipCustomEvent, so the two event helpers resolve
                // independently.
                module.single<AirshipNotificationEvent> { notificationCustomEvent }
                module.single<AirshipLocationStatus> { airshipLocationStatus }
            }
        }
    }
}
