/*
 * Turns one kind of user input or state change on the add-pass-or-ticket screen into either a
 * view-model action or a new screen state, with the integer kind choosing the case. Kinds 0 to 6
 * wrap the input in an AddPassOrTicketAction, pass it to viewModel.onAction and return Unit. Every
 * other kind casts the input to AddPassOrTicketState and returns an altered copy. Some of those
 * copies read viewModel.currentState() instead of the input, so they depend on what the view model
 * has already committed.
 */
package com.alretra.android.wallet.screens.scanner

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

/**
 * Each instance is fixed to one kind at construction, so a caller must pass input of the type that
 * kind casts to, or the cast throws ClassCastException.
 */
class AddPassOrTicketStateReducer(
    val viewModel: AddPassOrTicketViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = with(viewModel) {
        when (kind) {
            0 -> {
                // The cast only checks that the input is a Boolean; its value is dropped, because
                // OnAllTicketsSelected carries no data.
                input as Boolean
                onAction(AddPassOrTicketAction.OnAllTicketsSelected)
                Unit
            }

            1 -> {
                onAction(AddPassOrTicketAction.OnFirstNameEntered(input as String))
                Unit
            }

            2 -> {
                onAction(AddPassOrTicketAction.OnLastNameEntered(input as String))
                Unit
            }

            3 -> {
                onAction(AddPassOrTicketAction.OnEmailEntered(input as String))
                Unit
            }

            4 -> {
                onAction(AddPassOrTicketAction.OnBirthDateEntered(input as Long))
                Unit
            }

            5 -> {
                onAction(AddPassOrTicketAction.OnSubmit(input as String))
                Unit
            }

            6 -> {
                onAction(AddPassOrTicketAction.OnVerificationLastNameEntered(input as String))
                Unit
            }

            7 -> (input as AddPassOrTicketState).copy(
                dateMillis = dateTimeProvider.now().toEpochMilliseconds(),
            )

            8 -> (input as AddPassOrTicketState).copy(
                inputError = stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_BIRTHDAY),
            )

            9 -> (input as AddPassOrTicketState).copy(
                inputError = stringResolver.resolve(StringAssetIdentifiers.WALLET_LAST_NAME_VERIFICATION_ERROR),
            )

            // hasPendingSubmit true gives verificationFlowStarted true and ignoreError false, and
            // false gives the reverse; isSubmitting is cleared either way.
            10 -> (input as AddPassOrTicketState).copy(
                verificationFlowStarted = hasPendingSubmit,
                ignoreError = !hasPendingSubmit,
                isSubmitting = false
            )

            11 -> {
                val state = input as AddPassOrTicketState
                // all over an empty list is true while any is false, so an empty passLookupList
                // gives isAllTicketsSelected true and isActionVisible false.
                val isAllSelected = currentState().passLookupList.all { it.isSelected == true }
                state.copy(
                    isActionVisible = currentState().passLookupList.any { it.isSelected == true },
                    isAllTicketsSelected = isAllSelected
                )
            }

            // The flag is flipped from currentState(), not from input, so when the two differ the
            // result follows the committed state.
            12 -> (input as AddPassOrTicketState).copy(
                isAllTicketsSelected = !currentState().isAllTicketsSelected
            )

            // If kind 12's result has been committed as current state, this selects or clears
            // every enabled pass to match it; disabled entries keep their own isSelected.
            13 -> (input as AddPassOrTicketState).copy(
                passLookupList = currentState().passLookupList.map { passLookUp ->
                    if (!passLookUp.isDisable) {
                        passLookUp.copy(isSelected = currentState().isAllTicketsSelected)
                    } else {
                        passLookUp
                    }
                }
            )

            14 -> (input as AddPassOrTicketState).copy(
                isActionVisible = currentState().passLookupList.any { it.isSelected == true }
            )

            // Kinds 15 and 16 and the fallback share one pattern: clear isLoading and show an
            // error snack whose action dispatcher gets a code equal to the matching kind.
            15 -> {
                val state = input as AddPassOrTicketState
                val errorMessage = stringResolver.resolve(StringAssetIdentifiers.WALLET_PASS_EXIST)
                val title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                state.copy(
                    isLoading = false,
                    snackState = SnackState.AlertWithAction(
                        title,
                        errorMessage,
                        AddPassActionDispatcher(viewModel, 15),
                    )
                )
            }

            16 -> {
                val state = input as AddPassOrTicketState
                val errorMessage = stringResolver.resolve(StringAssetIdentifiers.ERROR_INVALID_NAME_BIRTHDATE_LABEL)
                val title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                state.copy(
                    isLoading = false,
                    snackState = SnackState.AlertWithAction(
                        title,
                        errorMessage,
                        AddPassActionDispatcher(viewModel, 16),
                    )
                )
            }

            else -> {
                val state = input as AddPassOrTicketState
                val title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                val errorMessage = stringResolver.resolve(StringAssetIdentifiers.WALLET_INVALID_EMAIL_OR_BIRTHDATE)
                state.copy(
                    isLoading = false,
                    snackState = SnackState.AlertWithAction(
                        title,
                        errorMessage,
                        AddPassActionDispatcher(viewModel, 17),
                    )
                )
            }
        }
    }
}
