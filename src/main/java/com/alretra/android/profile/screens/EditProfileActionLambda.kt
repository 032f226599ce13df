/*
 * Adapts single-argument callbacks on the edit-profile screen into view-model actions or state
 * transforms, with the integer kind choosing the behaviour. Kinds 0 to 11 cast the argument to the
 * type their EditProfileAction expects and pass that action to handleAction, returning whatever it
 * returns. Kinds 12, 13 and every other value instead treat the argument as the current
 * EditProfileState and return an updated copy. Those kinds therefore fit a setState-style reducer
 * rather than an event handler.
 */
package com.alretra.android.profile.screens

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import kotlin.Pair

/**
 * kind is fixed at construction. An argument of the wrong type for that kind throws
 * ClassCastException at the cast; for example, kind 1 given a String instead of a Long.
 */
class EditProfileActionLambda(
    val viewModel: EditProfileViewModel,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                viewModel.handleAction(EditProfileAction.ShowDatePickerDialog((p1 as Boolean)))
            }

            1 -> {
                viewModel.handleAction(EditProfileAction.OnDOBEntered((p1 as Long)))
            }

            2 -> {
                viewModel.handleAction(EditProfileAction.EnterLastName((p1 as String)))
            }

            3 -> {
                viewModel.handleAction(EditProfileAction.EnterEmail((p1 as String)))
            }

            4 -> {
                viewModel.handleAction(EditProfileAction.EnterMobileNumber((p1 as String)))
            }

            5 -> {
                viewModel.handleAction(EditProfileAction.SelectCountryCode((p1 as String)))
            }

            6 -> {
                // Only the outer Pair type is checked here; the element types are passed on
                // unchecked.
                viewModel.handleAction(EditProfileAction.HomeParkChange((p1 as Pair<*, *>)))
            }

            7 -> {
                viewModel.handleAction(EditProfileAction.EnterDeleteConfirmationText((p1 as String)))
            }

            8 -> {
                viewModel.handleAction(EditProfileAction.EnterNewPassword((p1 as String)))
            }

            9 -> {
                viewModel.handleAction(EditProfileAction.EnterOldPassword((p1 as String)))
            }

            10 -> {
                viewModel.handleAction(EditProfileAction.EnterConfirmPassword((p1 as String)))
            }

            11 -> {
                viewModel.handleAction(EditProfileAction.EnterFirstName((p1 as String)))
            }

            12, 13 -> {
                // Only the loading flag of the nested password-change state is replaced, and it is
                // read from the view model at call time. Every other field of both states keeps
                // its value.
                val setState = p1 as EditProfileState
                setState.copy(
                    changePasswordState = setState.changePasswordState.copy(
                        isLoading = viewModel.isLoading()
                    )
                )

            }

            else -> {
                // Any kind outside 0..13 reaches this branch, negatives included, so an
                // out-of-range kind also produces the password-changed alert.
                val setState = p1 as EditProfileState
                val a = viewModel.stringResolver
                // The text is resolved on each call, and the alert is built with null as its first
                // argument and that text as its second.
                val b = a.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_PASSWORD_CHANGED)
                setState.copy(
                    snackState = SnackState.Alert(
                        null, b
                    )
                )
            }
        }
    }
}
