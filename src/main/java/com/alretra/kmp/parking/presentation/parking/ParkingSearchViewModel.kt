package com.alretra.kmp.parking.presentation.parking

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.permission.providePermission
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.home.data.local.ViewStateReducer
import com.alretra.kmp.home.presentation.parkhome.ParkHomeStateReducer
import com.alretra.kmp.parking.data.DefaultParkingRepository
import com.alretra.kmp.parking.data.local.ParkingLocalLambda
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.camera.CameraPermission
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

    init {
        // The location permission status is reported back to this view model through the index-0
        // callback.
        airshipLocationStatus.requestPermissionStatus(ParkingSearchLambda(this, 0))
        // Strings are resolved during construction, outside the caller's flow.
        launchDefault { updateStrings() }
    }

    /**
     * Starts with no snack, every flag false, zero coordinates and empty strings until strings and
     * location arrive.
     */
    override fun createInitialState(): ParkingUIState = ParkingUIState(
        SnackState.None, false, false, false, false, false, 0.0, 0.0, "", "", false, "", 0.0, 0.0, "", "",
        "", false, false, "", "", "", "", ""
    )

    // State changes are shared reducer classes selected by an index.
    fun handleAction(action: ParkingAction) = when (action) {
        is ParkingAction.PermissionAccess -> providePermission(
            permissionsController = permissionsController,
            permission = CameraPermission,
            onPermissionGranted = ParkingSearchLambda(this, 1),
            onPermissionDenied = ParkingSearchLambda(this, 2)
        )

        is ParkingAction.ImageCaptured -> updateState(ParkHomeStateReducer(8))
        is ParkingAction.RemoveImageCaptured -> updateState(ParkHomeStateReducer(9))
        is ParkingAction.GetParkingDetails -> launchDefault { getParkingDetails() }
        is ParkingAction.ParkingRemoved -> launchDefault {
            // Saved details are removed before the location lookups start and the state is
            // updated.
            parkingRepository.localDataSource.deleteParkingLocation()
            launchDefault { fetchLocation() }
            launchDefault { listenUserLocation() }
            updateState(ParkHomeStateReducer(11))
        }

        is ParkingAction.ListenUserLocation -> launchDefault {
            listenUserLocation()
        }

        is ParkingAction.SaveImage -> {
            // Destructuring goes by component order, so reordering the action's properties would
            // silently swap latitude, longitude and image.
            val (latitude, longitude, image) = action
            launchDefault {
                // The timestamp is read once so the saved record and the UI state carry the same
                // value.
                val time = Clock.System.now().toEpochMilliseconds()
                parkingRepository.localDataSource.insertParkingLocation(
                    latitude = latitude,
                    longitude = longitude,
                    timestamp = time,
                    screenShot = image
                )
                updateState(
                    ParkingLocalLambda(
                        this@ParkingSearchViewModel,
                        time,
                        latitude,
                        longitude,
                        image
                    )
                )
            }
        }

        is ParkingAction.DismissSavedParkingBottomSheet -> updateState(
            ParkHomeStateReducer(10)
        )

        is ParkingAction.DismissUnsavedParkingBottomSheet -> updateState(
            ParkHomeStateReducer(7)
        )

        is ParkingAction.ShowParkingBottomSheet -> launchDefault {
            getParkingDetails()
        }
    }

    private fun updateStrings() {
        updateState(ParkingSearchLambda(this, 4))
    }

    private suspend fun getParkingDetails() {
        // With no saved details, the sheet state is set and a fresh location is looked up instead.
        parkingRepository.localDataSource.getParkingLocation()?.let { data ->
            updateState(ViewStateReducer(8, data, this))
        } ?: run {
            updateState(ParkHomeStateReducer(13))
            launchDefault { fetchLocation() }
            launchDefault { listenUserLocation() }
        }
    }

    /**
     * Same request as listenUserLocation; only the updater index (0 here, 1 there) differs.
     */
    private suspend fun fetchLocation() {
        val details = locationHandler.requestLocation()
        updateState(ParkingLocationUpdater(details, 0))
    }

    private suspend fun listenUserLocation() {
        val details = locationHandler.requestLocation()
        updateState(ParkingLocationUpdater(details, 1))
    }

    private suspend fun dismissSnackState() {
        // The snack stays visible for 5000 ms before being cleared.
        delay(5000L)
        updateState(ParkHomeStateReducer(12))
    }
}
