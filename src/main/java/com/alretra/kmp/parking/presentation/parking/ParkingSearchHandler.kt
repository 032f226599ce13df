/*
 * Dispatches one-argument callbacks for ParkingSearchViewModel, choosing the behaviour by kind.
 * Kinds 0 and 2 act on the view model through launchDefault and updateState, then return Unit.
 * Kind 1 returns whatever launchDefault returns. Kind 3 and every other kind are pure transforms:
 * they take a ParkingUIState and return a changed copy, using text from the view model's
 * stringResolver.
 */
package com.alretra.kmp.parking.presentation.parking

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.PermissionStatusResult
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import dev.icerock.moko.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope

class ParkingSearchHandler(
    val viewModel: ParkingSearchViewModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                val p0 = p0 as PermissionStatusResult

                // A granted permission only starts the parking-details load inside launchDefault;
                // no state changes here.
                if (p0.permissionGranted) {
                    viewModel.launchDefault {
                        viewModel.getParkingDetails()
                    }
                } else {
                    // On denial, the state gets an alert and loses the permission flag. Both
                    // current-user coordinates are reset to 0.0 and both bottom sheets are hidden.
                    // This is the same result that kind 3 returns as a value.
                    viewModel.updateState {
                        it.copy(
                            error = SnackState.Alert(
                                title = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_SNACK_TITLE),
                                message = viewModel.stringResolver.resolve(
                                    StringAssetIdentifiers.DIGITAL_PROFILE_SNACK_MESSAGE
                                )
                            ),
                            locationPermissionGranted = false,
                            currentUserLatitude = 0.0,
                            currentUserLongitude = 0.0,
                            withCarParkedBottomSheetVisible = false,
                            withoutCarParkedBottomSheetVisible = false
                        )
                    }
                    // This is launched after updateState, so the dismissal runs against a state
                    // that already holds the alert.
                    viewModel.launchDefault { viewModel.dismissSnackState() }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as suspend CoroutineScope.() -> Unit

                // The block runs in a coroutine started by launchDefault, and that call's return
                // value goes back to the caller unchanged.
                return viewModel.launchDefault(p0)
            }

            2 -> {
                val p0 = p0 as PermissionState
                viewModel.updateState {
                    it.copy(
                        cameraPermissionGranted = p0 == PermissionState.Granted,
                    )
                }
            }

            // Unlike kind 0, this builds the denied state without applying it, so the caller
            // decides where the copy goes.
            3 -> {
                val p0 = p0 as ParkingUIState
                return p0.copy(
                    error = SnackState.Alert(
                        title = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_SNACK_TITLE),
                        message = viewModel.stringResolver.resolve(
                            StringAssetIdentifiers.DIGITAL_PROFILE_SNACK_MESSAGE
                        )
                    ),
                    locationPermissionGranted = false,
                    currentUserLatitude = 0.0,
                    currentUserLongitude = 0.0,
                    withCarParkedBottomSheetVisible = false,
                    withoutCarParkedBottomSheetVisible = false
                )
            }

            else -> {
                // Reached for kind 4 and any other unmatched kind, including negative ones. It
                // fills the label fields with their resolved strings, so the UI shows localized
                // text.
                val p0 = p0 as ParkingUIState
                return p0.copy(
                    findMyParkingText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_FIND_MY_PARKING_SPOT),
                    carLocationText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_YOUR_CAR_LOCATION),
                    deleteImageText = viewModel.stringResolver.resolve(StringAssetIdentifiers.GENERAL_DELETE),
                    contentDescriptionText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_CONTENT_DESCRIPTION),
                    saveButtonText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_SAVE),
                    parkingDescriptionText = viewModel.stringResolver.resolve(
                        StringAssetIdentifiers.DIGITAL_PROFILE_SAVE_PARKING_DESCRIPTION
                    ),
                    parkingLocationHeadingText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_SAVE_PARKING_LOCATION),
                    retakePhotoText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_RETAKE),
                    addPhotoText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_ADD_PHOTO),
                )
            }

        }
        // Only kinds 0 and 2 reach this line, because every other branch returns early.
        return Unit
    }
}
