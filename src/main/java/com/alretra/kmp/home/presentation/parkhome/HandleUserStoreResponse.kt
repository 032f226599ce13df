package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.utils.DateTimeUtils
import kotlinx.coroutines.CancellableContinuation
import org.mobilenativefoundation.store.store5.StoreReadResponse
import kotlin.coroutines.resume

/**
 * Processes each [StoreReadResponse] emitted for the signed-in [Customer].
 *
 *  - **Loading** — sets the loading flag in the screen state.
 *  - **Error** — clears the loading flag and resumes [continuation] so the UI does not stall.
 *  - **Data** — clears the last background timestamp and validates the customer. An invalid customer
 *    is reported to analytics and handed back to the profile repository. For a valid one, the user is
 *    either sent to the forced park selection, or the welcome component is updated and the home park
 *    matching the customer's site code is applied before [continuation] is resumed.
 *
 * @param response     The [StoreReadResponse] wrapping the current load state for [Customer].
 * @param continuation Resumed once the error path or the successful data path has finished.
 */
internal suspend fun ParkHomeViewModel.handleUserStoreResponse(
    response: StoreReadResponse<Customer>,
    continuation: CancellableContinuation<Unit>) {
    // The response types are distinct, so at most one of these branches runs.
    if (response is StoreReadResponse.Loading) {
        updateState(SetLoadingTrue)
    }
    if (response is StoreReadResponse.Error) {
        updateState(SetLoadingFalse)
        // A continuation may be resumed only once; the isActive check keeps a second resume from
        // throwing.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
    if (response is StoreReadResponse.Data) {
        val customer = response.value
        // This is cleared on any fresh customer data before validation, so an invalid customer
        // resets it too.
        sessionManagerDao.lastAppBackgroundTimestamp = null
        val validationResult = profileRepository.updateCustomer(customer)
        if (!validationResult.isValid) {
            analyticsHandler.logEvent(
                AnalyticsEventType.LogoutCompletenessCheckFailed(
                    userUid = customer.profileUid,
                    failedFields = validationResult.failedFields.joinToString(","),
                    timestamp = DateTimeUtils.getCurrentDateTime().toString())
            )
            // IgnoreBoolean discards the Boolean result of the retry.
            profileRepository.runWithRetry(IgnoreBoolean)
        } else {
            // A true result sends the user to forced park selection and skips the welcome and
            // home-park updates.
            if (parkRepository.getHomeParkNonFlow()) {
                _eventBus.publish(
                    RootDestinationChange(destination = RootDestination.ForceParkSelection)
                )
            } else {
                updateWelcomeUserComponent(customer.firstName)
                val parkList = parkRepository.getAllPark()
                if (parkList.isNotEmpty()) {
                    val siteCodeToSelect = customer.sitecode
                    // The site code match is exact and case-sensitive, unlike the dev override;
                    // the first match wins, and no match leaves the home park unchanged.
                    val parkToSelect = parkList.firstOrNull { it.parkCode == siteCodeToSelect }
                    parkToSelect?.let {
                        // This skips the state update when the home park id already matches.
                        if (currentState.userHomeParkId != it.parkId) {
                            updateState(SetUserHomePark(it))
                        }
                    }
                }
                // Resumed whether or not a matching park was found, and also when the park list is
                // empty.
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
    }
}
