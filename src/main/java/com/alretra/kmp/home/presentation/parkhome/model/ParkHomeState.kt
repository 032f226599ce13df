/*
 * Holds the whole park home screen state as one immutable snapshot. This covers the selected park,
 * the ordered section list, loading and sign-in flags, location permission and setting requests,
 * the snack message, and feature availability with its titles and URLs. Because it is a data
 * class, a changed snapshot is made with copy.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class ParkHomeState(
    val selectedPark: String,
    val contentItems: List<ParkHomeContent>,
    val isLoading: Boolean,
    val isParkSelected: Boolean,
    val isUserSignedIn: Boolean,
    val shouldRequestLocationPermission: Boolean,
    val shouldRequestLocationSetting: Boolean,
    val snackState: SnackState,
    val isActuallyInsidePark: Boolean,
    val isLocationPermissionDenied: Boolean,
    val isSUFLAvailable: Boolean,
    val isOneShotAvailable: Boolean,
    val isMFOAvailable: Boolean,
    val oneShotUrl: String,
    val userHomeParkId: String,
    val userName: String,
    val isFastLaneConfigEnabled:Boolean,
    val fastLaneAndSUFLButtonTitle:String,
    val fastLaneConfigURL:String
) : ViewState {
    companion object {
        /**
         * Starting snapshot: every flag is false, every string is empty, the section list is empty
         * and no snack message is shown.
         */
        fun empty() = ParkHomeState(
            selectedPark = "",
            contentItems = emptyList(),
            isLoading = false,
            isSUFLAvailable = false,
            isParkSelected = false,
            isUserSignedIn = false,
            shouldRequestLocationPermission = false,
            shouldRequestLocationSetting = false,
            snackState = SnackState.None,
            isActuallyInsidePark = false,
            isLocationPermissionDenied = false,
            isOneShotAvailable = false,
            isMFOAvailable = false,
            oneShotUrl = "",
            userHomeParkId = "",
            userName = "",
            isFastLaneConfigEnabled = false,
            fastLaneAndSUFLButtonTitle = "",
            fastLaneConfigURL = ""
        )
    }
}
