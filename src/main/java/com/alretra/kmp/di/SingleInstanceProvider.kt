/*
 * Wraps an object created outside Koin so it can serve as a Koin definition: each call ignores the
 * scope and parameters and returns the stored value, cast to the type chosen by providerIndex.
 */
package com.alretra.kmp.di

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
import com.alretra.kmp.core.ui.sessionManager.QMSessionManager
import dev.icerock.moko.permissions.PermissionsControllerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns one of the externally created instances registered as Koin singles, selected by [providerIndex].
 */
class SingleInstanceProvider(
    private val value: Any,
    private val providerIndex: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * The cast is checked only when the definition is resolved, so a mismatched pair such as an
     * AndroidWafHelper with index 0 throws ClassCastException then, not at construction; index 5
     * with that helper returns it unchanged.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (providerIndex) {
        0 -> value as AndroidCommerceToolDataSource
        1 -> value as FirebaseAnalyticsService
        2 -> value as PermissionsControllerImpl
        3 -> value as AndroidReCaptchaDataSource
        4 -> value as AirshipAnalyticsService
        5 -> value as AndroidWafHelper
        6 -> value as AndroidAirshipCustomEvent
        7 -> value as AndroidNotificationCustomEvent
        8 -> value as AndroidAirshipLocationStatus
        9 -> value as AndroidRemoteConfigHelper
        10 -> value as AndroidDynamicLinkGenerator
        // Index 12, and any index outside 0 to 11, falls through to the AndroidAmplifyDataSource
        // cast.
        11 -> value as QMSessionManager
        else -> value as AndroidAmplifyDataSource
    }
}
