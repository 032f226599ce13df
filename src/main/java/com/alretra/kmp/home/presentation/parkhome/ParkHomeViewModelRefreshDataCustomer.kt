/*
 * Refreshes the session, then sends the current profile back through updateCustomer, logging an
 * analytics event when the result is invalid. It returns early if the session refresh fails or no
 * profile is ever emitted.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.utils.DateTimeUtils
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

private suspend fun ParkHomeViewModel.refreshDataCustomer() {
    if (!profileRepository.refreshSession()) return
    // mapNotNull skips null emissions, so firstOrNull takes the first real profile or null if the
    // flow completes.
    val customerDomain = profileRepository.observeProfile(false).mapNotNull { it }.firstOrNull()
        ?: return
    
    sessionManagerDao.lastAppBackgroundTimestamp = null
    val result = profileRepository.updateCustomer(customerDomain)
    
    if (!result.isValid) {
        AnalyticsHandler.logEvent(
            analyticsHandler,
            AnalyticsEventType.LogoutCompletenessCheckFailed(
                accountId = customerDomain.profileUid,
                missingFields = result.failedFields.joinToString(","),
                timestamp = DateTimeUtils.getCurrentDateTime().toString()
            )
        )
        profileRepository.runWithRetry { }
    }
}
