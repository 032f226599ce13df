/*
 * Maps a case number to one fixed state change across the edit-profile, favourites, forced park
 * selection, notification, settings and purchase screens. Each instance is a function from Any to
 * Any that casts its input to the state type its case expects, so a mismatched state throws
 * ClassCastException. Each case returns a copy made with copy that changes only the fields it
 * names and keeps every other field. Negative values and any caseIndex of 29 or above all reach
 * the PurchaseCategoryState branch.
 */
package com.alretra.kmp.profile.presentation.editprofile

import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import com.alretra.kmp.profile.presentation.favourite.model.FavouriteFilterType
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListState
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouriteFilterOption
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesState
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationPreferencesViewState
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState

/**
 * Fixed state transitions for several screens; [caseIndex] selects the transition.
 */
class ProfileStateReducer(
    private val caseIndex: Int
) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        // Cases are grouped by state type: 0–6 EditProfileState, 7–8 MyFavouriteParkListState, 9
        // MyParkFavouritesState, 10–12 ForceParkSelectionState, 13–14
        // NotificationPreferencesViewState, 15–20 SettingsAndHelpViewState, 21–27
        // PurchaseDetailsState, and 28 plus the else branch PurchaseCategoryState.
        return when (caseIndex) {
            // Empties the typed delete text and turns saving off in the same copy.
            0 -> (input as EditProfileState).copy(
                enteredTextDelete = "",
                isSaveEnabled = false
            )
            // Turns saving on without changing any input or error field.
            1 -> (input as EditProfileState).copy(
                isSaveEnabled = true
            )
            2 -> (input as EditProfileState).copy(
                isDeleteButtonLoading = true
            )
            3 -> (input as EditProfileState).copy(isLoading = true)
            4 -> (input as EditProfileState).copy(
                isDeleteSuccess = true
            )
            // Only hasNumber changes; the other password checks keep their current values.
            5 -> (input as EditProfileState).let { state ->
                val password = state.changePasswordState
                state.copy(
                    changePasswordState = password.copy(
                        hasNumber = PasswordRequirementStatus.SATISFIED
                    )
                )
            }
            // Resets both the special-character and the number checks to INITIAL; the other fields
            // of changePasswordState keep their values.
            6 -> (input as EditProfileState).let { state ->
                val password = state.changePasswordState
                state.copy(
                    changePasswordState = password.copy(
                        hasSpecialChar = PasswordRequirementStatus.INITIAL,
                        hasNumber = PasswordRequirementStatus.INITIAL
                    )
                )
            }
            // Cases 7 and 8 switch the list loader off and on.
            7 -> (input as MyFavouriteParkListState).copy(isLoading = false)
            8 -> (input as MyFavouriteParkListState).copy(isLoading = true)
            // Starts loading and replaces filterOptions with five fixed entries in this order,
            // with "All" of type NONE first, so any previous list is discarded. The labels are
            // plain literals and are not resolved through a string resolver.
            9 -> (input as MyParkFavouritesState).copy(
                isLoading = true,
                filterOptions = listOf(
                    MyParkFavouriteFilterOption("All", FavouriteFilterType.NONE),
                    MyParkFavouriteFilterOption("Rides", FavouriteFilterType.RIDE),
                    MyParkFavouriteFilterOption("Shows", FavouriteFilterType.SHOW),
                    MyParkFavouriteFilterOption(
                        "Events",
                        FavouriteFilterType.EVENT
                    ),
                    MyParkFavouriteFilterOption("Dining", FavouriteFilterType.DINING)
                )
            )
            // Clears any pending snack by setting SnackState.None.
            10 -> (input as ForceParkSelectionState).copy(
                snackState = SnackState.None
            )
            11 -> (input as ForceParkSelectionState).copy(
                isLoading = true
            )
            12 -> (input as ForceParkSelectionState).copy(
                isSubmitButtonLoading = true
            )
            // Case 13 hides the permission info dialog and case 14 shows it.
            13 -> (input as NotificationPreferencesViewState).copy(
                showPermissionInfoDialog = false
            )
            14 -> (input as NotificationPreferencesViewState).copy(
                showPermissionInfoDialog = true
            )
            // Cases 15 and 16 set isGuestUser to false and true.
            15 -> (input as SettingsAndHelpViewState).copy(
                isGuestUser = false
            )
            16 -> (input as SettingsAndHelpViewState).copy(
                isGuestUser = true
            )
            // Cases 17 and 19 are identical; both only set isLoading to true.
            17 -> (input as SettingsAndHelpViewState).copy(
                isLoading = true
            )
            18 -> (input as SettingsAndHelpViewState).copy(
                errorMessage = SnackState.None
            )
            19 -> (input as SettingsAndHelpViewState).copy(
                isLoading = true
            )
            // Turns loading off only when it is on; otherwise it returns the same object rather
            // than a copy. For example, with isLoading false, prev is returned unchanged.
            20 -> (input as SettingsAndHelpViewState).let { prev ->
                if (prev.isLoading) prev.copy(
                    isLoading = false
                ) else prev
            }
            // Cases 21 and 26 both set inProgress to true; cases 22, 23 and 24 all set
            // isCartUpgradeInProgress to true, and case 27 sets it back to false.
            21 -> (input as PurchaseDetailsState).copy(
                inProgress = true
            )
            22 -> (input as PurchaseDetailsState).copy(
                isCartUpgradeInProgress = true
            )
            23 -> (input as PurchaseDetailsState).copy(
                isCartUpgradeInProgress = true
            )
            24 -> (input as PurchaseDetailsState).copy(
                isCartUpgradeInProgress = true
            )
            // Clears the purchase details snack.
            25 -> (input as PurchaseDetailsState).copy(
                snackState = SnackState.None
            )
            26 -> (input as PurchaseDetailsState).copy(
                inProgress = true
            )
            27 -> (input as PurchaseDetailsState).copy(
                isCartUpgradeInProgress = false
            )
            // Marks the category listing as in progress; every caseIndex not matched above instead
            // sets redirectToSufl to false.
            28 -> (input as PurchaseCategoryState).copy(
                inProgress = true
            )
            else -> (input as PurchaseCategoryState).copy(
                redirectToSufl = false
            )
        }
    }
}
