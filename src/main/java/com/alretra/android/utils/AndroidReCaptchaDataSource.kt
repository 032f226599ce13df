/*
 * Supplies reCAPTCHA tokens to the auth data layer. init starts fetching a client on an injected
 * coroutine scope, and getToken later runs the verify_user action with that client on the IO
 * dispatcher. The client is set only by that background fetch. getToken therefore needs a
 * finished, successful init, because reading the unset lateinit field throws. A failed fetch is
 * logged to analytics and leaves the client unset.
 */
package com.alretra.android.utils

import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import com.alretra.android.AlreTraApp
import com.alretra.kmp.auth.data.ReCaptchaDataSource
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AndroidReCaptchaDataSource(private val application: AlreTraApp) : KoinComponent,
    ReCaptchaDataSource {
    /**
     * Both dependencies are resolved from Koin on first use, not at construction.
     */
    private val coroutineScope: Lazy<CoroutineScope> =
        inject(qualifier = null, mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val analyticsHandler: Lazy<AnalyticsHandler> =
        inject(qualifier = null, mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val scope: CoroutineScope
        get() = coroutineScope.value
    private val analyticsManager: AnalyticsHandler
        get() = analyticsHandler.value

    private lateinit var recaptchaClient: RecaptchaClient

    override suspend fun getToken(): String = withContext(context = Dispatchers.IO) {
        val action = RecaptchaAction.custom("verify_user")
        val result = recaptchaClient.execute(action)
        // A failed execution returns this empty default instead of throwing.
        var token = ""
        if (result.isSuccess) {
            token = result.getOrThrow()
        }
        return@withContext token
    }

    override fun init() {
        scope.launch {
            try {
                val client = Recaptcha.fetchClient(
                    application,
                    EnvironmentUtils.getPrivacyUrl()
                )
                recaptchaClient = client
            } catch (e: RecaptchaException) {
                // Only RecaptchaException is caught here, so any other exception propagates to the
                // scope.
                analyticsManager.logEvent(
                    AnalyticsEventType.RecaptchaInitFailed
                )
            }

        }
    }
}
