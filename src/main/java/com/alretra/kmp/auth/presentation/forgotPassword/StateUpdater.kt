/*
 * Builds a screen's next state by copying it with a message title and description. For the explore
 * screen it instead shows an alert snack and may unfavorite the selected poi. Each instance is a
 * function from the old state to the new one. The untyped Any? signature lets one class serve all
 * four state types. The cast is chosen by variant when it is invoked.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState

// variant picks the screen state this updater works on:
// 0 forgot password, 1 explore, 2 edit profile, anything else activate pass holder.
class StateUpdater(
    @JvmField val message: String,
    @JvmField val identifier: String,
    @JvmField val variant: Int,
) : (Any?) -> Any? {

    /**
     * Always uses variant 3, which falls to the else branch and updates an
     * ActivatePassHolderState.
     */
    constructor(model: ActivatePassViewModel, message: String, identifier: String) : this(message, identifier, 3)

    /**
     * Returns a copy and leaves the passed state unchanged. The state must match the type its
     * variant expects, or the cast throws ClassCastException.
     */
    override fun invoke(state: Any?): Any? {
        return when (variant) {
            0 -> {
                state as ForgotPasswordState
                state.copy(
                    messageTitle = message,
                    messageDescription = identifier,
                )
            }

            1 -> {
                state as ExploreState
                // A null poi gives a null fimsId, which never equals the non-null identifier, so
                // the state then passes through unchanged.
                val updated = if (state.selectedPoi.poi?.fimsId == identifier) {
                    // The poi is marked as not favorite and the state as updated.
                    state.copy(
                        selectedPoi = state.selectedPoi.copy(
                            poi = state.selectedPoi.poi!!.copy(isFavorite = false),
                        ),
                        isPoiUpdated = true,
                    )
                } else {
                    // Even when no poi matches, the snack alert below is still set.
                    state
                }
                // snackState is then set. The alert carries message with no title.
                updated.copy(snackState = SnackState.Alert(null, message))
            }

            2 -> {
                state as EditProfileState
                // Only the nested changePasswordState is replaced, and the rest of the edit
                // profile state is kept.
                state.copy(
                    changePasswordState = state.changePasswordState.copy(
                        messageTitle = message,
                        messageDescription = identifier,
                    ),
                )
            }

            else -> {
                state as ActivatePassHolderState
                // Only this branch also clears messageSubtitle, so an earlier subtitle doesn't
                // stay beside the new title.
                state.copy(
                    messageTitle = message,
                    messageSubtitle = null,
                    messageDescription = identifier,
                )
            }
        }
    }
}
