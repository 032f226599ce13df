/*
 * Drives the parking screen: handleAction turns each ParkingAction either into a direct copy of
 * ParkingUIState or into a launchDefault block that reads or writes the stored parking location
 * through parkingRepository.localDataSource before updating state. getParkingDetails is the
 * central path. A stored location fills the saved-car fields and shows the parked sheet. With
 * nothing stored, the other sheet is shown and the device location is requested. Permission
 * results, screen strings and location results reach state through ParkingSearchHandler and
 * ParkingLocationUpdater, each picked by an index.
 */
package com.alretra.kmp.parking.presentation.parking

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.permission.providePermission
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.parking.data.DefaultParkingRepository
import com.alretra.kmp.parking.data.local.ParkingLocalLambda
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.camera.CameraPermission
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Clock

@Immutable
class ParkingSearchViewModel internal constructor(
    private val locationHandler: LocationHandler,
    private val parkingRepository: DefaultParkingRepository,
    val stringResolver: StringResolver,
    private val permissionsController: PermissionsController,
    private val airshipLocationStatus: AirshipLocationStatus
) : SalientViewModel<ParkingUIState, ParkingAction, ViewEvent>() {

    /**
     * Runs once per instance: registers the location permission status callback with handler index
     * 0, then loads the screen strings in a launchDefault block.
     */
    init {
        airshipLocationStatus.requestPermissionStatus { ParkingSearchHandler(this, 0)(it) }
        launchDefault { updateStrings() }
    }

    /**
     * The 27 positional values must follow ParkingUIState's constructor order: no snack, every
     * flag false, every number 0.0 and every string empty.
     */
    override fun createInitialState(): ParkingUIState = ParkingUIState(
        SnackState.None, false, false, false, false, false, false, false, false, 0.0, 0.0, "", "", false, "",
        0.0, 0.0, "", "", "", false, false, "", "", "", "", ""
    )

    // State changes are shared reducer classes selected by an index.
    fun handleAction(action: ParkingAction) = when (action) {
        is ParkingAction.PermissionAccess -> permissionsController.providePermission(
            permission = CameraPermission,
            scope = { ParkingSearchHandler(this, 1)(it) as Job },
            permissionResult = { ParkingSearchHandler(this, 2)(it) }
        )

        is ParkingAction.ImageCaptured -> updateState {
            // Capturing enables saving; RemoveImageCaptured clears both flags again but leaves
            // addPhotoClickPressed set.
            copy(addPhotoClickPressed = true, imageCaptured = true, isSaveButtonEnabled = true)
        }
        is ParkingAction.RemoveImageCaptured -> updateState {
            copy(imageCaptured = false, isSaveButtonEnabled = false)
        }
        is ParkingAction.GetParkingDetails -> launchDefault { getParkingDetails() }
        is ParkingAction.ParkingRemoved -> launchDefault {
            // The stored row is deleted first so a later getParkingDetails finds nothing; location
            // requests then restart and the state returns to the not-parked layout with an empty
            // image.
            parkingRepository.localDataSource.deleteParkingLocation()
            launchDefault { fetchLocation() }
            launchDefault { listenUserLocation() }
            updateState {
                copy(
                    addPhotoClickPressed = false,
                    imageCaptured = false,
                    isSaveButtonEnabled = false,
                    carParkingImage = "",
                    isCarParked = false,
                    withCarParkedBottomSheetVisible = false,
                    withoutCarParkedBottomSheetVisible = true,
                )
            }
        }

        is ParkingAction.ListenUserLocation -> launchDefault {
            listenUserLocation()
        }

        is ParkingAction.SaveImage -> {
            // Destructures by component order, so the action's first three components must stay
            // latitude, longitude and image.
            val (latitude, longitude, image) = action
            launchDefault {
                // One timestamp serves both the stored row and the new state, so the two record
                // the same moment.
                val time = Clock.System.now().toEpochMilliseconds()
                parkingRepository.localDataSource.insertParkingLocation(
                    latitude = latitude,
                    longitude = longitude,
                    timestamp = time,
                    screenShot = image
                )
                // The result of ParkingLocalLambda is cast, so that call must yield a
                // ParkingUIState or the cast throws.
                updateState {
                    ParkingLocalLambda(
                        this@ParkingSearchViewModel,
                        time,
                        latitude,
                        longitude,
                        image
                    ).invoke(it) as ParkingUIState
                }
            }
        }

        is ParkingAction.DismissSavedParkingBottomSheet -> updateState {
            // Only hides the parked sheet; the saved location fields stay in state.
            copy(withCarParkedBottomSheetVisible = false)
        }

        // imageCaptured is left as it is here, unlike ParkingRemoved.
        is ParkingAction.DismissUnsavedParkingBottomSheet -> updateState {
            copy(
                addPhotoClickPressed = false,
                isParkingLocationSaved = false,
                withoutCarParkedBottomSheetVisible = false,
            )
        }

        is ParkingAction.ShowParkingBottomSheet -> launchDefault {
            // Same path as GetParkingDetails, so the stored location is re-read each time the
            // sheet is shown.
            getParkingDetails()
        }
    }

    private fun updateStrings() {
        // Handler index 4 produces the state with resolved strings; init is its only caller here.
        updateState { ParkingSearchHandler(this@ParkingSearchViewModel, 4)(it) as ParkingUIState }
    }

    internal suspend fun getParkingDetails() {
        // A null result falls through the elvis to the not-parked branch. With a stored row,
        // timestamp becomes the resolved saved text, a space, then the month-day-time form of the
        // stored time.
        parkingRepository.localDataSource.getParkingLocation()?.let { data ->
            // Latitude, longitude, timestamp and image must all be present on the location; a
            // null among them throws before the state changes.
            updateState {
                copy(
                    error = SnackState.None,
                    isParkingLocationSaved = true,
                    latitude = data.latitude!!,
                    longitude = data.longitude!!,
                    timestamp = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_SAVED) + " " +
                        DateTimeUtils.formatMonthDayTime(data.timestamp!!),
                    carParkingImage = data.image!!,
                    isCarParked = true,
                    withCarParkedBottomSheetVisible = true,
                    withoutCarParkedBottomSheetVisible = false,
                )
            }
        } ?: run {
            updateState {
                copy(isCarParked = false, withCarParkedBottomSheetVisible = false, withoutCarParkedBottomSheetVisible = true)
            }
            // The device location is requested in two separate launchDefault blocks, each applied
            // through a different ParkingLocationUpdater index.
            launchDefault { fetchLocation() }
            launchDefault { listenUserLocation() }
        }
    }

    private suspend fun fetchLocation() {
        val details = locationHandler.requestLocation()
        // requestLocation is awaited before updateState, so updater index 0 receives the finished
        // result; listenUserLocation differs only by index 1.
        updateState { ParkingLocationUpdater(details, 0)(it) as ParkingUIState }
    }

    private suspend fun listenUserLocation() {
        val details = locationHandler.requestLocation()
        updateState { ParkingLocationUpdater(details, 1)(it) as ParkingUIState }
    }

    internal suspend fun dismissSnackState() {
        // Waits 5000 ms before clearing. Any snack set during the wait is cleared too, since the
        // copy does not check which error is present.
        delay(5000L)
        updateState { copy(error = SnackState.None) }
    }
}
