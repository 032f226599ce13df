/*
 * Supplies the access token from the Amplify data source, turning any non-cancellation failure
 * into a logged non-fatal error and a null token.
 */
package com.alretra.kmp.auth.data

import com.alretra.kmp.core.domain.auth.AuthTokenProvider
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.model.NonFatalError
import kotlin.coroutines.cancellation.CancellationException

class DefaultAuthTokenProvider(
    val amplifyDataSource: AmplifyDataSource,
    val analyticsHandler: AnalyticsHandler
) : AuthTokenProvider {

    override suspend fun fetchToken(): String? {
        return try {
            amplifyDataSource.getAccessToken()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            analyticsHandler.logNonFatalError(NonFatalError.ExceptionError(
                e,
                e.message,
                "amplify-token"))
            null
        }
    }
}
