/*
 * Collects many small state reducers, each picked by `branch`, for several screens: park home,
 * park selection, parking, explore and profile editing. Each branch casts `s` to the state type it
 * expects and returns a copy with a few fields changed. The caller must therefore pair each branch
 * with the matching state type, or the cast throws. Branch 14 returns a Boolean instead of a
 * state. The last branch is the only one that reads data from outside its input.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.pois.model.Operating
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState

/**
 * Any branch value not matched explicitly, including anything above 28, falls through to the
 * profile date-range branch.
 */
class ParkHomeStateReducer(
    val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(s: Any?): Any? {
        when (branch) {
            0 -> {
                // Branches 0 and 1 have the same effect: both only set `isLoading`.
                return (s as ParkHomeState).copy(isLoading = true)
            }

            1 -> {
                return (s as ParkHomeState).copy(isLoading = true)
            }

            2 -> {
                // Branch 2 only checks that `s` is a Boolean, since the cast throws otherwise, and
                // it returns `Unit`.
                s as Boolean
                return Unit
            }

            3 -> {
                // Branches 3 and 4 show and hide the filter sheet, and they leave its other fields
                // unchanged.
                return (s as SelectParkHomeState).copy(
                    filterSheetState = s.filterSheetState.copy(isVisible = true),
                )
            }

            4 -> {
                return (s as SelectParkHomeState).copy(
                    filterSheetState = s.filterSheetState.copy(isVisible = false),
                )
            }

            5 -> {
                return (s as SelectParkHomeState).copy(error = SnackState.None)
            }

            6 -> {
                return (s as SelectParkHomeState).copy(isLoading = true)
            }

            7 -> {
                // Branch 7 resets the photo, saved and parked flags, but it keeps `imageCaptured`
                // and the save button state as they were.
                return (s as ParkingUIState).copy(
                    addPhotoClickPressed = false,
                    isPhotoSaved = false,
                    isCarParked = false,
                )
            }

            8 -> {
                // After a capture, the save button is enabled together with the captured flag.
                return (s as ParkingUIState).copy(
                    addPhotoClickPressed = true,
                    imageCaptured = true,
                    isSaveButtonEnabled = true,
                )
            }

            9 -> {
                return (s as ParkingUIState).copy(
                    imageCaptured = false,
                    isSaveButtonEnabled = false,
                )
            }

            10 -> {
                return (s as ParkingUIState).copy(
                    isMarkingLocation = false,
                )
            }

            11 -> {
                // Branch 11 is the full reset after parking, which clears the photo state, the
                // location text and the dialog. Branch 13 sets the same parked outcome but keeps
                // the photo state and the text.
                return (s as ParkingUIState).copy(
                    addPhotoClickPressed = false,
                    imageCaptured = false,
                    isSaveButtonEnabled = false,
                    carLocationText = "",
                    showMarkCarDialog = false,
                    isMarkingLocation = false,
                    isCarParked = true,
                )
            }

            12 -> {
                return (s as ParkingUIState).copy(error = SnackState.None)
            }

            13 -> {
                return (s as ParkingUIState).copy(
                    showMarkCarDialog = false,
                    isMarkingLocation = false,
                    isCarParked = true,
                )
            }

            14 -> {
                // The result is true when `originParkId` is present, so a caller can use this
                // branch as a filter.
                return (s as Operating).originParkId != null
            }

            15 -> {
                // Branches 15 and 21 clear and set the gaming-area flag.
                return (s as ExploreState).copy(isInsideGamingArea = false)
            }

            16 -> {
                // Branches 16 and 17 toggle the map loading indicator.
                return (s as ExploreState).copy(isMapLoading = true)
            }

            17 -> {
                return (s as ExploreState).copy(isMapLoading = false)
            }

            18 -> {
                val o = s as ExploreState
                // The nested copy clears only the navigation target's id and keeps the rest of
                // `navigatePoi`.
                return o.copy(
                    navigatePoi = o.navigatePoi.copy(id = null),
                )
            }

            19 -> {
                return (s as ExploreState).copy(showMapRefresh = false)
            }

            20 -> {
                return (s as ExploreState).copy(isLoading = true)
            }

            21 -> {
                return (s as ExploreState).copy(isInsideGamingArea = true)
            }

            22 -> {
                return (s as ExploreState).copy(isLoading = false)
            }

            23 -> {
                return (s as ExploreState).copy(error = SnackState.None)
            }

            24 -> {
                // Closing search also empties the query, so reopening it starts blank.
                return (s as ExploreState).copy(searchQuery = "", isSearchActive = false)
            }

            25 -> {
                return (s as ExploreState).copy(showPermissionDialog = false)
            }

            26 -> {
                return (s as ExploreState).copy(showMapRefresh = true)
            }

            27 -> {
                return (s as ExploreState).copy(showFilterSheet = false)
            }

            28 -> {
                return (s as EditProfileState).copy(snackState = SnackState.None)
            }

            else -> {
                // The date picker bounds come from the first and second values of the year range
                // pair.
                return (s as EditProfileState).copy(
                    minDateMillis = DateTimeUtils.getYearRangeMillis().first,
                    maxDateMillis = DateTimeUtils.getYearRangeMillis().second,
                )
            }
        }
    }
}
