/*
 * Lists the events the parking screen sends as ViewAction values. Most carry no data, so each of
 * those is a single object.
 */
package com.alretra.kmp.parking.presentation.parking.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

@Immutable
sealed class ParkingAction : ViewAction {
    data object ImageCaptured : ParkingAction()
    data object RemoveImageCaptured : ParkingAction()
    data object PermissionAccess : ParkingAction()

    data object ShowParkingBottomSheet : ParkingAction()

    /**
     * This is the only action with a payload: the coordinates plus the image as a String.
     */
    data class SaveImage(
        var latitude: Double,
        var longitude: Double,
        var image: String
    ) : ParkingAction()

    data object ListenUserLocation : ParkingAction()

    data object GetParkingDetails : ParkingAction()

    data object ParkingRemoved : ParkingAction()

    data object DismissUnsavedParkingBottomSheet : ParkingAction()

    data object DismissSavedParkingBottomSheet : ParkingAction()
}
