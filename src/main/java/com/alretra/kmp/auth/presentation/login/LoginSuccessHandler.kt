/*
 * Records a successful login by marking the session logged in. When tokens are present, it also
 * stores them with a refresh timestamp and resets the park and fast-lane settings. It then tags
 * analytics and the custom-event tracker with the cuid and the profile's site code. Control always
 * ends in onLoginSuccessStep2, with callbacks that send the park-home event and turn off loading.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginTokens
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.AnalyticsProvider
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import kotlinx.coroutines.flow.firstOrNull
import org.mobilenativefoundation.store.store5.StoreReadResponse
import kotlin.time.Clock

private suspend fun LoginViewModel.handleLoginSuccess(tokens: LoginTokens?) {
    // This is set before the null check, so a login with no tokens still counts as logged in.
    sessionManagerDao.isUserLoggedIn = true
    if (tokens != null) {
        sessionManagerDao.awsAccessToken = tokens.awsAccessToken
        sessionManagerDao.awsRefreshToken = tokens.awsRefreshToken
        sessionManagerDao.awsIdentityId = tokens.awsIdentityToken
        sessionManagerDao.isUserLoggedIn = true
        sessionManagerDao.cuid = tokens.cuid
        sessionManagerDao.userId = tokens.userId
        sessionManagerDao.lastTokenRefreshTime = Clock.System.now().toEpochMilliseconds()
        sessionManagerDao.settingsDao.previousSelectedPark = null
        sessionManagerDao.settingsDao.isFastLaneLoqueueEnabled = false
        sessionManagerDao.settingsDao.fastLaneLoqueueURL = ""

        analyticsBridge.setUserId(tokens.cuid)

        AnalyticsProvider.instance.setUserId(tokens.cuid)
        AnalyticsProvider.getSettingsDao().loggedInStatus = true
        AnalyticsHandler.logEvent(analyticsHandler, AnalyticsEventType.Login())
        airshipCustomEvent.setUserId(tokens.cuid)
        // Suspends until the first Data response arrives; if the flow ends without one, the site
        // code is skipped.
        val response = profileRepository.observeProfile(true).firstOrNull { it is StoreReadResponse.Data }
        if (response != null) {
            // The cast holds because firstOrNull only returns a Data response.
            val profile = (response as StoreReadResponse.Data<Customer>).value
            airshipCustomEvent.setSiteCode(profile.siteCode)
        }
    }
    onLoginSuccessStep2({ sendParkHomeEvent() }, { updateState { copy(isLoading = false) } })
}
