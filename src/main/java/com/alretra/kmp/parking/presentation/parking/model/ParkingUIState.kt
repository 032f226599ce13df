/*
 * Holds the whole parking screen state as one immutable value that the handlers replace through
 * copy.
 */
package com.alretra.kmp.parking.presentation.parking.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * latitude and longitude are written together with the location-permission flag.
 * currentUserLatitude and currentUserLongitude are set separately and are reset to 0.0 when
 * permission is denied.
 */
@Immutable
data class ParkingUIState(
    val error: SnackState,
    val shouldRequestLocationPermission: Boolean = false,
    val shouldRequestLocationSetting: Boolean = false,
    val locationPermissionGranted: Boolean,
    val addPhotoClickPressed: Boolean,
    val isParkingLocationSaved: Boolean = false,
    val cameraPermissionGranted: Boolean,
    val imageCaptured: Boolean,
    val isSaveButtonEnabled: Boolean,
    val latitude: Double,
    val longitude: Double,
    val timestamp: String,
    val carParkingImage: String,
    val isCarParked: Boolean,
    val findMyParkingText: String,
    val currentUserLatitude: Double,
    val currentUserLongitude: Double,
    val carLocationText: String,
    val deleteImageText: String,
    val contentDescriptionText: String,
    val withCarParkedBottomSheetVisible: Boolean,
    val withoutCarParkedBottomSheetVisible: Boolean,
    val saveButtonText: String,
    val parkingDescriptionText: String,
    val parkingLocationHeadingText: String,
    val retakePhotoText: String,
    val addPhotoText: String
) : ViewState {
    /**
     * The empty companion lets other code declare extension members on ParkingUIState.Companion.
     */
    companion object
}
